/*
 * Drives the settings screen by turning the session's login state into the list of rows and by
 * carrying navigation and one-off screen events. Each new distinct login state rebuilds the whole
 * list through buildItems and buildSection. Click handlers read the public modules and call
 * openReference or emit on events, so this view model is the shared state they all act through.
 */
package pushsettings

import targets.NavigateToActivityTarget
import targets.ReferenceToNavigation
import app.login.LoginHandlerViewModel
import app.model.Reference
import app.settings.menu.SettingsScreenKind
import login.event.LoginStateEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import login.subscription.AuthSession
import login.subscription.SubscriptionFlow
import news.repository.ArticleRepository
import app.settings.api.ContactInfoProvider
import app.consent3.BuildMetadata
import tracking.TrackingModule
import navigation.NavigationModule
import pushsettings.SettingsItem.GroupHeader
import pushsettings.SettingsItem.SettingsRow.Account as AccountRow
import pushsettings.SettingsItem.SettingsRow.Simple as SimpleRow
import pushsettings.SettingsItem.SettingsRow.Simple.SimpleRowType
import pushsettings.SettingsItem.Version as VersionRow

class SettingsViewModel(
    val navigationModule: NavigationModule,
    val loginModule: AuthSession,
    val trackingModule: TrackingModule,
    val configModule: ArticleRepository,
    val contactInfoProvider: ContactInfoProvider,
    val buildMetadata: BuildMetadata,
) : LoginHandlerViewModel() {

    /**
     * Created with no replay and no buffer, so emit suspends until every current collector has
     * taken the value, and a value emitted while nothing collects is lost.
     */
    val events: MutableSharedFlow<SettingsScreenKind> = MutableSharedFlow<SettingsScreenKind>()
    /**
     * The same flow, exposed under the read-only type for collectors.
     */
    val eventsShared: SharedFlow<SettingsScreenKind> = events

    /**
     * The flow is cold, so each collector starts its own run; consecutive equal login states are
     * skipped, so the list is rebuilt only when the state changes.
     */
    val itemsFlow = SubscriptionFlow(loginModule.subscriptionStateFlow).distinctUntilChanged().map { buildItems(it) }

    /**
     * Navigates to a screen using Navigator
     */
    fun openReference(title: String, reference: Reference) {
        // A web reference carries its title, redirect url, trust flag and navigation flag into an
        // activity target; every other kind is mapped by ReferenceToNavigation.
        val target = when (reference) {
            is Reference.WebReference -> NavigateToActivityTarget(
                url = reference.href,
                title = title,
                redirectUrl = reference.redirectUrl,
                isTrusted = reference.isTrusted,
                enableWebViewNavigation = reference.enableNavigation
            )

            else -> ReferenceToNavigation.of(reference)
        }
        navigationModule.navigate(target)
    }

    /** Hands the login's redirect url to the login handling. */
    fun HandleRedirectUrl(redirectUrl: String) {
        // Runs in viewModelScope, so it is cancelled when the view model is cleared; the
        // package-qualified name calls the class, not this method of the same name.
        viewModelScope.launch { pushsettings.HandleRedirectUrl(this@SettingsViewModel, redirectUrl)() }
    }

    private fun buildItems(event: LoginStateEvent): List<SettingsItem> {
        // A name exists only for LoggedIn, and a LoggedIn state with a null or empty name still
        // shows the account row as logged out.
        val username = (event as? LoginStateEvent.LoggedIn)?.userName
        val isLoggedIn = !username.isNullOrEmpty()

        val versionInfo = buildMetadata.appVersion
        // For example, core 1.2.3 with pre-release beta and suffix 45 gives 1.2.3-beta+45; a null
        // part adds nothing.
        val version = buildString {
            append(versionInfo.coreString)
            if (versionInfo.preRelease != null) {
                append("-${versionInfo.preRelease}")
            }
            if (versionInfo.suffix != null) {
                append("+${versionInfo.suffix}")
            }
        }

        // The Support section is null on non-debug builds, and listOfNotNull drops it before
        // flatten; the version row comes last with no header.
        val items = listOfNotNull(
            buildSection(
                header = GroupHeader.HeaderType.HeaderGeneral,
                AccountRow(isLoggedIn, username)
            ),
            buildSection(
                header = GroupHeader.HeaderType.HeaderDisplay,
                SimpleRow(SimpleRowType.FontSize),
                SimpleRow(SimpleRowType.DarkMode),
                SimpleRow(SimpleRowType.PushNotifications),
            ),
            buildSection(
                header = GroupHeader.HeaderType.HeaderDebug,
                SimpleRow(SimpleRowType.PrivacyPolicy),
                SimpleRow(SimpleRowType.PrivacySettings),
                SimpleRow(SimpleRowType.Legal),
            ),
            buildSection(
                header = GroupHeader.HeaderType.HeaderAbout,
                SimpleRow(SimpleRowType.Help),
                SimpleRow(SimpleRowType.Onboarding),
                SimpleRow(SimpleRowType.RateApp),
                SimpleRow(SimpleRowType.Contact),
                SimpleRow(SimpleRowType.DeleteAccount),
                SimpleRow(SimpleRowType.ManageSubscription),
            ),
            if (buildMetadata.isDebugBuild) buildSection(
                header = GroupHeader.HeaderType.HeaderSupport,
                SimpleRow(SimpleRowType.DevSettings),
            ) else null,
            listOf(VersionRow(version)),
        ).flatten()
        return items
    }


    /** The group header followed by the section's rows, with null entries dropped. */
    private fun buildSection(header: GroupHeader.HeaderType, vararg items: SettingsItem): List<SettingsItem> {
        return listOfNotNull(GroupHeader(header), *items)
    }
}
