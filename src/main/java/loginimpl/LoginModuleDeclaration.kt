/*
 * Registers the login bindings on a Koin module when invoked with it. Each binding is a singleton
 * keyed by the named type; the definitions resolve their dependencies from the container by type
 * when first asked for, and the config is handed to the two definitions built from it.
 */
package loginimpl

import app.login.controller.LoginResultHandler
import app.login.controller.LogoutHandler
import app.login2.AuthIntentProvider
import login.navigation.LoginNavigationHandler
import org.koin.android.ext.koin.androidContext
import app.login.controller.UserStateController
import app.login.controller.UserStateControllerImpl
import app.login2.AccessTokenProvider
import app.login2.PianoAccessTokenProvider
import app.login2.TokenFlowSource
import app.modules.AppAuthDefinition
import app.modules.ArticleCacheDefinition
import app.modules.ArticleNetworkDefinition
import app.modules.ArticleRepositoryDefinition
import app.modules.ArticleSourceDefinition
import app.modules.AuthStoreDefinition
import app.modules.ContextDefinition
import app.modules.DownloadDefinition
import app.modules.OAuthClientDefinition
import app.modules.SyncUseCaseDefinition
import app.modules.TaboolaDefinition
import app.modules.TokenDefinition
import app.subscription3.SubscriptionRepository
import auth.state.AuthStateProvider
import auth.state.LoginErrorDialogHandler
import de.fenvatec.oneapp.oneapp.login.impl.LoginModuleImpl
import login.SubscriptionDataSource
import login.subscription.AuthSession
import org.koin.core.module.Module
import login.SubscriptionRepository as LocalSubscriptionDataSource

/**
 * The login module: signing in and out by the login type of the app config's sso block, the user's session
 * ([AuthSession]) restored from the kept auth state, the subscription kept under key.subscription and refreshed from the
 * content server, and the login errors that the main screen shows. Its bindings are the app/modules definitions.
 */
class LoginModuleDeclaration(private val config: AuthSession.LoginConfig) : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single<LoginErrorDialogHandler>(definition = ContextDefinition)
        // No type argument is given, so this is bound under whatever type the definition returns.
        module.single(definition = AppAuthDefinition)
        module.single<AuthStateProvider>(definition = AuthStoreDefinition)
        module.single<AccessTokenProvider>(definition = OAuthClientDefinition)
        module.single<PianoAccessTokenProvider>(definition = ArticleCacheDefinition)
        module.single<TokenFlowSource>(definition = ArticleNetworkDefinition)
        module.single<LocalSubscriptionDataSource>(definition = DownloadDefinition)
        module.single<SubscriptionDataSource>(definition = SyncUseCaseDefinition(config))
        module.single<SubscriptionRepository>(definition = TokenDefinition)
        module.single<LoginResultHandler>(definition = ArticleRepositoryDefinition)
        // Built from eight resolved instances in constructor order; the sixth comes from
        // getOrNull, so it is null when nothing is bound for its type, while the others fail to
        // resolve if missing.
        module.single<UserStateController> {
            UserStateControllerImpl(get(), get(), get(), get(), get(), getOrNull(), get(), get())
        }
        // LoginModuleImpl is bound under AuthSession, with the Android context Koin was started
        // with.
        module.single<AuthSession> { LoginModuleImpl(get(), get(), get(), get(), get(), get(), androidContext()) }
        module.single<AuthIntentProvider>(definition = ArticleSourceDefinition(config))
        // createdAtStart makes Koin build this singleton when Koin starts rather than on first
        // use.
        module.single(createdAtStart = true, definition = TaboolaDefinition)
        // Bound under its own type; the second argument is asked for explicitly as a
        // LoginNavigationHandler.
        module.single { LogoutHandler(get(), get<LoginNavigationHandler>(), androidContext()) }
    }
}
