/*
 * Fills the SourcePoint config builder from the wrapper's account and property settings. It uses a
 * fixed property id, German message language, and a single GDPR campaign.
 */
package de.fenvatec.oneapp.oneapp.consent.impl

import com.sourcepoint.cmplibrary.creation.SpConfigDataBuilder
import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.MessageLanguage

internal class SourcePointConfigInit(
    private val wrapper: SpLibWrapper,
) : (SpConfigDataBuilder) -> Unit {

    override fun invoke(builder: SpConfigDataBuilder) {
        with(builder) {
            accountId = wrapper.sourcePoint.accountId
            propertyName = wrapper.sourcePoint.propertyName
            propertyId = 23127
            messLanguage = MessageLanguage.GERMAN

            +CampaignType.GDPR
        }
    }
}
