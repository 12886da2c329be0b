/*
 * Registers the login, subscription, token and navigation singletons in a Koin module, and hands
 * the one LoginConfig given to the constructor to the definitions that need it. Koin resolves each
 * get() by type only when that singleton is first built, so the order of declarations here does
 * not matter. Every type fetched with get() must be declared here or in another loaded module. Two
 * definitions are built eagerly at start, and the rest are built on first use.
 */
package app.modules

import app.di.services.IntentLaunchContract
import app.login.controller.LogoutHandler
import app.login.controller.LoginResultHandler
import app.login.controller.NetworkCacheController
import app.login.controller.UserStateController
import app.login.controller.UserStateControllerImpl
import app.login2.AccessTokenProvider
import app.login2.AccessTokenProviderImpl
import app.login2.AuthIntentProvider
import app.login2.AuthIntentProviderImpl
import app.login2.PianoAccessTokenProvider
import app.login2.PianoAccessTokenProviderImpl
import app.login2.TokenFlowSource
import app.login2.TokenFlowSourceImpl
import app.navigation.AppNavigator
import app.paywall.PaywallProvider
import app.preferences.PreferenceStore
import app.subscription.source.PurchaseDataSource
import login.SubscriptionDataSource
import app.subscription3.SubscriptionRepository
import app.tracking.TrackingService
import auth.state.AuthStateProvider
import auth.state.AuthStateProviderImpl
import auth.state.LoginErrorDialogHandler
import login.navigation.LoginNavigation
import login.navigation.impl.LoginNavigationImpl
import login.navigation.impl.LoginNavigationImpl.LoginConfig
import login.subscription.AuthSession
import net.openid.appauth.d_2
import org.koin.core.module.Module

internal class AppModule(
    private val repositoryFactory: LoginConfig,
) : (Module) -> Unit {

    override fun invoke(
        module: Module,
    ) {

        with(module) {
            // createdAtStart makes Koin build this instance when it starts, even if nothing ever
            // asks for it.
            single(createdAtStart = true) { IntentLaunchContract() }
            single<LoginErrorDialogHandler>(definition = ContextDefinition)
            single { d_2() }
            single { SubscriptionRepository(get()) }
            // The first two arguments are resolved by inference from the constructor's parameter
            // types, and the third is the module's own repositoryFactory.
            single { SubscriptionDataSource(get(), get(), repositoryFactory) }
            single { PurchaseDataSource(get()) }
            // The typed locals fix the type each get() resolves. Note that appNavigator is passed
            // before trackingService, which is not the order in which they are fetched.
            single<LoginNavigation> {
                val userStateController: UserStateController = get()
                val loginErrorDialogHandler: LoginErrorDialogHandler = get()
                val logoutHandler: LogoutHandler = get()
                val trackingService: TrackingService = get()
                val appNavigator: AppNavigator = get()
                LoginNavigationImpl(
                    userStateController,
                    loginErrorDialogHandler,
                    logoutHandler,
                    appNavigator,
                    trackingService,
                    repositoryFactory,
                )
            }
            single { LogoutHandler(get(), get(), get()) }
            single<UserStateController> {
                val subscriptionRepository: SubscriptionRepository = get()
                val accessTokenProvider: AccessTokenProvider = get()
                val loginResultHandler: LoginResultHandler = get()
                val preferenceStore: PreferenceStore = get()
                // PaywallProvider is optional: if no module declares it, getOrNull yields null and
                // the controller receives null instead of failing resolution.
                val paywallProvider: PaywallProvider? = getOrNull()
                val authSession: AuthSession = get()
                val tokenFlowSource: TokenFlowSource = get()
                val pianoAccessTokenProvider: PianoAccessTokenProvider = get()
                // The argument order differs from the fetch order (tokenFlowSource goes third), so
                // keep it aligned with the constructor when editing.
                UserStateControllerImpl(
                    subscriptionRepository,
                    accessTokenProvider,
                    tokenFlowSource,
                    loginResultHandler,
                    preferenceStore,
                    paywallProvider,
                    authSession,
                    pianoAccessTokenProvider,
                )
            }
            single { LoginResultHandler(get()) }
            // Bound to the interface type, so consumers must request AccessTokenProvider rather
            // than AccessTokenProviderImpl.
            single<AccessTokenProvider> { AccessTokenProviderImpl(get(), get()) }
            single<PianoAccessTokenProvider> { PianoAccessTokenProviderImpl(get(), get()) }
            single<AuthIntentProvider> { AuthIntentProviderImpl(get(), get(), repositoryFactory) }
            single<TokenFlowSource> { TokenFlowSourceImpl(get(), get()) }
            single<AuthStateProvider> { AuthStateProviderImpl(get()) }
            // Also created eagerly at start, so it exists before any login or subscription code
            // requests it.
            single(createdAtStart = true) { NetworkCacheController(get(), get()) }
        }
    }
}
