/*
 * Property subclass typed String and built with PropertyName.Campaign, holding a nullable
 * campaignId.
 */
package app.analytics

class CampaignEvent(val campaignId: String?) : Property<String>(PropertyName.Campaign)
