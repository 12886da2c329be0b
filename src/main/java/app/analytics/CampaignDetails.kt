/*
 * Holds four campaign attribution strings and wraps each one in its own analytics value object.
 */
package app.analytics

data class CampaignDetails(val adGroup: String, val network: String, val campaign: String, val creative: String) {
    /**
     * These body properties are built once from the constructor strings and stay out of equals and
     * hashCode.
     */
    val adGroupProperty = AdGroupValue(adGroup)
    val networkProperty = NetworkStateEvent(network)
    val campaignProperty = CampaignEvent(campaign)
    val creativeProperty = CreativeProperty(creative)
}
