/*
 * Builds the AppAuth intents used to log in and to log out. The login request combines the
 * endpoints and redirect URI from loginConfig with a client id taken from a Credentials state
 * flow, which is collected from the repository when the object is created. The logout request
 * combines the end-session endpoint with the ID token from the stored auth state. Both getters
 * return null instead of an intent when the data they need is missing or when building the intent
 * fails.
 */
package app.login2

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log
import app.consent3.Credentials
import app.pausing.ScopeWithDispatchers
import auth.state.AuthStateProvider
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import login.navigation.LoginConfig
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.EndSessionRequest
import net.openid.appauth.ResponseTypeValues
import news.repository.ArticleRepository
import tracking.TrackingModule

/**
 * Implementation of AuthIntentProvider
 */
class AuthIntentProviderImpl(
        private val authStateManager: AuthStateProvider,
        private val authService: AuthorizationService,
        private val loginConfig: LoginConfig,
        configModule: ArticleRepository,
        private val trackingModule: TrackingModule,
) : AuthIntentProvider {

    /**
     * Collection starts eagerly and begins with null, so .value gives the latest Credentials
     * without suspending. A login intent requested before the first emission comes back as null.
     */
    private val configState: StateFlow<Credentials?> = configModule
            .observeArticleAction()
            .stateIn(ScopeWithDispatchers(), SharingStarted.Eagerly, null)

    /**
     * Builds an authorization-code request for the openid, profile and email scopes, or returns
     * null while no client id is known.
     */
    private fun buildAuthRequest(): AuthorizationRequest? {
        val serviceConfiguration =
                AuthorizationServiceConfiguration(
                        Uri.parse(loginConfig.authorizationEndpoint), // authorization endpoint
                        Uri.parse(loginConfig.tokenEndpoint) // token endpoint
                )

        // With no Credentials, or with a null clientId, the method returns early and nothing is
        // built.
        val clientId: String = configState.value?.clientId ?: return null
        val redirectUri: Uri = Uri.parse(loginConfig.redirectUri)
        val builder = AuthorizationRequest.Builder(
                serviceConfiguration,
                clientId,
                ResponseTypeValues.CODE,
                redirectUri
        )
        builder.setScopes(
                AuthorizationRequest.Scope.OPENID,
                AuthorizationRequest.Scope.PROFILE,
                AuthorizationRequest.Scope.EMAIL
        )
        // Under the OpenID Connect prompt=login value, the server asks the user to sign in again
        // even if a session already exists.
        builder.setPrompt("login")
        // The tracking_id parameter is added only when trackingModule returns a non-null user id.
        // Otherwise the request has no additional parameters.
        trackingModule.getUserId()?.let { tracking ->
            val additionalParams = mapOf("tracking_id" to tracking)
            builder.setAdditionalParameters(additionalParams)
        }

        return builder.build()
    }

    private fun buildEndSessionRequest(): EndSessionRequest? {
        // generating the EndSessionRequest
        val serviceConfiguration =
                AuthorizationServiceConfiguration(
                        Uri.parse(loginConfig.authorizationEndpoint), // authorization endpoint
                        Uri.parse(loginConfig.tokenEndpoint), // token endpoint
                        null,
                        Uri.parse(loginConfig.endSessionEndpoint)
                )
        // Without a stored ID token no end-session request is built, and getLogoutIntent returns
        // null.
        val idTokenHint =
                authStateManager.loadAuthState().idToken ?: return null

        // After logout the browser is sent to the same redirectUri that the login request uses.
        return EndSessionRequest.Builder(serviceConfiguration)
                .setIdTokenHint(idTokenHint)
                .setPostLogoutRedirectUri(Uri.parse(loginConfig.redirectUri))
                .build()
    }

    override fun getLogoutIntent(): Intent? {
        // Any exception from building the request or the intent is logged and turned into a null
        // result.
        try {
            return buildEndSessionRequest()?.run {
                authService.getEndSessionRequestIntent(
                        this,
                        authService.createCustomTabsIntentBuilder().build()
                )
            }
        } catch (e: Exception) {
            // The new Exception's first stack frame is this method, so its name becomes the log
            // message.
            Log.e(AuthIntentProviderImpl::class.simpleName, Exception().stackTrace.first().methodName, e)
        }
        return null
    }

    /**
     * Get an intent for logging in through [AuthorizationManagementActivity]
     *
     * If this fails with [ActivityNotFoundException], the [authService] instance is disposed.
     */
    override fun getLoginIntent(): Intent? {
        // Only ActivityNotFoundException is caught here. Other exceptions reach the caller.
        return try {
            val authRequest = buildAuthRequest()
            if (authRequest != null) {
                authService.getAuthorizationRequestIntent(
                        authRequest,
                        authService.createCustomTabsIntentBuilder().build()
                )
            } else {
                // A missing client id is logged without an exception and produces no intent.
                Log.e(AuthIntentProviderImpl::class.simpleName, Exception().stackTrace.first().methodName)
                null
            }

        } catch (e: ActivityNotFoundException) {
            authService.dispose()
            Log.e(AuthIntentProviderImpl::class.simpleName, Exception().stackTrace.first().methodName, e)
            null
        }
    }
}
