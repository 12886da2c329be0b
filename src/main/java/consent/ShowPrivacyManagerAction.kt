package consent

import de.fenvatec.oneapp.oneapp.consent.impl.SpLibWrapper
import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.PMTab
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShowPrivacyManagerAction(private val wrapper: SpLibWrapper) {
    suspend fun invoke() = withContext(Dispatchers.Main.immediate) {
        wrapper.spConsentLib.loadPrivacyManager(
            wrapper.config.ccpaPmId,
            PMTab.PURPOSES,
            CampaignType.GDPR
        )
    }
}
