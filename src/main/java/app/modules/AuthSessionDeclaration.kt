package app.modules

import app.login.controller.LoginResultHandler
import app.login.controller.LogoutHandler
import app.login2.AuthIntentProvider
import app.login2.AuthIntentProviderImpl
import login.navigation.LoginNavigationHandler
import org.koin.android.ext.koin.androidContext
import app.login.controller.UserStateController
import app.login.controller.UserStateControllerImpl
import app.login2.AccessTokenProvider
import app.login2.PianoAccessTokenProvider
import app.login2.TokenFlowSource
import app.subscription3.SubscriptionRepository
import auth.state.AuthStateProvider
import de.fenvatec.oneapp.oneapp.login.impl.LoginModuleImpl
import login.SubscriptionDataSource
import login.navigation.LoginConfig
import login.subscription.AuthSession
import org.koin.core.module.Module
import login.SubscriptionRepository as LocalSubscriptionDataSource

/**
 * The user's session ([AuthSession]): the login restored from the kept auth state, and the subscription, kept under
 * key.subscription and refreshed from the content server.
 */
class AuthSessionDeclaration(private val config: LoginConfig) : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single(definition = AppAuthDefinition)
        module.single<AuthStateProvider>(definition = AuthStoreDefinition)
        module.single<AccessTokenProvider>(definition = OAuthClientDefinition)
        module.single<PianoAccessTokenProvider>(definition = ArticleCacheDefinition)
        module.single<TokenFlowSource>(definition = ArticleNetworkDefinition)
        module.single<LocalSubscriptionDataSource>(definition = DownloadDefinition)
        module.single<SubscriptionDataSource>(definition = SyncUseCaseDefinition(config))
        module.single<SubscriptionRepository>(definition = TokenDefinition)
        module.single<LoginResultHandler>(definition = ArticleRepositoryDefinition)
        module.single<UserStateController> {
            UserStateControllerImpl(get(), get(), get(), get(), get(), getOrNull(), get(), get())
        }
        module.single<AuthSession> { LoginModuleImpl(get(), get()) }
        module.single<AuthIntentProvider> { AuthIntentProviderImpl(get(), get(), config, get(), get()) }
        module.single(createdAtStart = true) { LoginNavigationHandler(androidContext(), get(), get(), get(), get(), get(), get()) }
        module.single { LogoutHandler(get(), get<LoginNavigationHandler>(), androidContext()) }
    }
}
