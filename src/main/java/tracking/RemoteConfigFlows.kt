package tracking

import app.analytics.CampaignDetails
import kotlinx.coroutines.flow.MutableStateFlow

/** The campaign that brought the user to the app, once an attribution backend reports it; null until then. */
object RemoteConfigFlows {
    val configFlow: MutableStateFlow<CampaignDetails?> = MutableStateFlow(null)
}
