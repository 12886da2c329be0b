/*
 * Opens the consent library's GDPR privacy manager on its purposes tab, as a suspend function
 * callers invoke without arguments.
 */
package consent

import de.fenvatec.oneapp.oneapp.consent.impl.SpLibWrapper
import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.PMTab
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShowPrivacyManagerAction(private val wrapper: SpLibWrapper) : suspend () -> Unit {
    /**
     * Main.immediate runs UI work on the main thread, without redispatch when already there.
     */
    override suspend fun invoke() = withContext(Dispatchers.Main.immediate) {
        wrapper.consentLib.loadPrivacyManager(
            wrapper.sourcePoint.privacyManagerId,
            PMTab.PURPOSES,
            CampaignType.GDPR
        )
    }
}
