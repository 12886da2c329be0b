// Stand-in for the SourcePoint consent SDK (com.sourcepoint.cmplibrary), which no registry here serves:
// only the members the app calls.
package com.sourcepoint.cmplibrary

import android.view.View
import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.PMTab
import com.sourcepoint.cmplibrary.model.exposed.SPConsents

/** The consent library of one activity. */
interface SpConsentLib {

    /** Loads the consent message of the property: the result comes to the SpClient. */
    fun loadMessage()

    /** Opens the privacy manager [pmId] on [pmTab]: the result comes to the SpClient. */
    fun loadPrivacyManager(pmId: String, pmTab: PMTab, campaignType: CampaignType)

    /** Gives consent to [vendors] for [categories] and [legIntCategories]; [success] gets the consent that results. */
    fun customConsentGDPR(
        vendors: List<String>,
        categories: List<String>,
        legIntCategories: List<String>,
        success: (SPConsents?) -> Unit,
    )

    fun showView(view: View)

    fun removeView(view: View)

    /** Frees the library: it reports nothing after this. */
    fun dispose()
}
