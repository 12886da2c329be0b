/*
 * Carries out the action of one simple settings row by navigating, emitting a screen event, or
 * opening a reference read from the first emission of the repository's flows. After the branch for
 * the row type finishes, the click is tracked with the row's title resource. A branch that throws
 * skips tracking.
 */
package pushsettings

import targets.EmailTarget
import targets.FontSizeTarget
import targets.OnboardingTarget
import targets.OpenLinkTarget
import targets.BaseEvent as PrivacyManagerTarget
import targets.RetryEvent
import app.analytics.SettingsBtnClickedEvent
import app.model.Reference
import app.settings.menu.SettingsScreenKind
import kotlinx.coroutines.flow.first
import pushsettings.SettingsItem.SettingsRow.Simple.SimpleRowType
import app.consent3.SourcePoint

/** Handles a click on a simple row by its type, then tracks the click. */
class SimpleEntryClickedCoroutine(private val action: SimpleRowType, private val viewModel: SettingsViewModel, private val entryKey: String) {
    suspend operator fun invoke() {
        when (action) {
            SimpleRowType.FontSize -> viewModel.navigationModule.navigate(FontSizeTarget)
            SimpleRowType.DarkMode -> viewModel.events.emit(SettingsScreenKind.FirstKind)
            SimpleRowType.PushNotifications ->
                viewModel.navigationModule.navigate(RetryEvent)
            SimpleRowType.RateApp -> viewModel.navigationModule.navigate(OpenLinkTarget)
            SimpleRowType.Contact -> {
                val address = viewModel.contactInfoProvider.getEmail()
                // A blank address, including one of whitespace only, emits ThirdKind instead of
                // opening an email.
                if (address.isBlank()) {
                    viewModel.events.emit(SettingsScreenKind.ThirdKind)
                } else {
                    val subject = viewModel.contactInfoProvider.getSubject()
                    val body = viewModel.contactInfoProvider.getText()
                    viewModel.navigationModule.navigate(EmailTarget(address, subject, body))
                }
            }
            SimpleRowType.DeleteAccount -> {
                // Only the first emitted value is used, as a snapshot, and entryKey becomes the
                // title passed to openReference.
                val settings = viewModel.configModule.observeArticleMeta().first()
                viewModel.openReference(entryKey, settings.accountDeletion as Reference.WebReference)
            }
            SimpleRowType.PrivacySettings -> {
                // Only DEFAULT shows ThirdKind; every other value opens the privacy manager.
                when (viewModel.configModule.observeArticleEvents().first()) {
                    SourcePoint.DEFAULT -> viewModel.events.emit(SettingsScreenKind.ThirdKind)
                    else -> viewModel.navigationModule.navigate(PrivacyManagerTarget)
                }
            }
            SimpleRowType.PrivacyPolicy -> {
                val settings = viewModel.configModule.observeArticleMeta().first()
                viewModel.openReference(entryKey, settings.privacy)
            }
            SimpleRowType.Help -> {
                val settings = viewModel.configModule.observeArticleMeta().first()
                viewModel.openReference(entryKey, settings.help)
            }
            SimpleRowType.Onboarding -> viewModel.navigationModule.navigate(OnboardingTarget)
            SimpleRowType.Legal -> {
                val settings = viewModel.configModule.observeArticleMeta().first()
                viewModel.openReference(entryKey, settings.legal)
            }
            // This row is only listed on debug builds, by buildItems.
            SimpleRowType.DevSettings -> viewModel.events.emit(SettingsScreenKind.SecondKind)
            SimpleRowType.ManageSubscription -> {
                // The reference is built from the build's subscription URL and marked trusted with
                // navigation enabled, so it takes the NavigateToActivityTarget path.
                viewModel.openReference(
                    entryKey,
                    Reference.WebReference(
                        href = viewModel.buildMetadata.subscriptionUrl,
                        isTrusted = true,
                        enableNavigation = true
                    )
                )
            }
        }
        // Runs for every row type after its branch, including after emits that first wait for
        // collectors.
        viewModel.trackingModule.track(SettingsBtnClickedEvent(action.titleRes))
    }
}
