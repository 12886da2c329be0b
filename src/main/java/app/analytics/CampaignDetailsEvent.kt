/*
 * Analytics event of type CampaignDetails that carries four campaign attribution strings.
 */
package app.analytics

data class CampaignDetailsEvent(
    val campaign: String,
    val source: String,
    val medium: String,
    val term: String,
) : AnalyticsEvent(EventType.CampaignDetails)
