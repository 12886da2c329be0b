/*
 * Starts the logout flow that matches the account's login type and reports whether navigation
 * happened. Keycloak and piano hand off to dedicated targets, mhsid opens the logout URL in a web
 * view, and any other type returns false.
 */
package app.login.controller

import android.content.Context
import android.net.Uri
import app.consent3.Credentials
import app.consent3.LoginType
import app.model.Reference
import app.consent.TORR.StZ.R
import navigation.IntentLaunchContract
import navigation.NavigationModule
import targets.InternalAuthTarget
import targets.PianoIdTarget
import targets.ReferenceToNavigation

class LogoutHandler(
    private val navigationModule: NavigationModule,
    private val navigationHandler: IntentLaunchContract,
    private val context: Context
) {

    fun handleLogout(sso: Credentials, pianoID: String?): Boolean {
        return when (sso.loginType) {
            LoginType.keycloak -> {
                navigationHandler.navigateTo(InternalAuthTarget)
            }

            LoginType.piano -> {
                // The piano ID may be null and is forwarded as it is.
                navigationHandler.navigateTo(PianoIdTarget(pianoID))
            }

            LoginType.mhsid -> {
                navigationModule.navigate(
                    ReferenceToNavigation.of(
                        Reference.WebReference(
                            sso.logoutUrl,
                            try {
                                // The logout URL's "redirect_uri" query parameter is passed along
                                // as the redirect; if parsing throws, null is passed instead.
                                Uri.parse(sso.logoutUrl)
                                    .getQueryParameter("redirect_uri")
                            } catch (e: Exception) {
                                null
                            },
                            context.getString(R.string.logout_webview_title),
                            isTrusted = true,
                        )
                    )
                )
            }

            else -> false
        }
    }
}
