// Stand-in for the SourcePoint consent SDK (com.sourcepoint.cmplibrary), which no registry here serves:
// only the members the app calls. Its consent service is not rebuilt: the property's vendor list, which that
// service would hold, comes from a data file (stubs/sourcepoint/vendors.json under the working directory, or the
// file that the system property sourcepoint.vendors names). Loading the message shows the choice as a plain view
// (a check box a vendor, "accept all" and "save") while the user has made none on this device, and otherwise
// reports the stored consent; the privacy manager shows the same choice with the stored grants ticked;
// customConsentGDPR adds to the consent. The consent is kept in the app's SharedPreferences, one entry per property.
package com.sourcepoint.cmplibrary.creation

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.sourcepoint.cmplibrary.SpClient
import com.sourcepoint.cmplibrary.SpConsentLib
import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.PMTab
import com.sourcepoint.cmplibrary.model.exposed.GDPRConsent
import com.sourcepoint.cmplibrary.model.exposed.GDPRPurposeGrants
import com.sourcepoint.cmplibrary.model.exposed.SPConsents
import com.sourcepoint.cmplibrary.model.exposed.SPGDPRConsent
import com.sourcepoint.cmplibrary.model.exposed.SpConfig
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.UUID

/** The consent library for [activity], reporting to [spClient]. */
fun makeConsentLib(spConfig: SpConfig, activity: Activity, spClient: SpClient): SpConsentLib =
    StoredConsentLib(spConfig, activity, spClient)

private class StoredConsentLib(
    spConfig: SpConfig,
    private val activity: Activity,
    private val spClient: SpClient,
) : SpConsentLib {

    private val preferences = activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    private val key = "gdpr.${spConfig.accountId}.${spConfig.propertyName}"
    private var disposed = false

    override fun loadMessage() {
        if (!disposed && preferences.getString(key, null) == null) showChoice() else report()
    }

    override fun loadPrivacyManager(pmId: String, pmTab: PMTab, campaignType: CampaignType) {
        if (disposed) report() else showChoice()
    }

    /** The choice: a check box a vendor of the property (ticked where granted), "accept all" and "save". */
    private fun showChoice() {
        val granted = read().grants.filterValues { it.granted }.keys
        val layout = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        // on the theme's ground, as the message's own page: the app's screen under it stays hidden
        layout.background = activity.obtainStyledAttributes(intArrayOf(android.R.attr.colorBackground)).run { getDrawable(0).also { recycle() } }
        layout.addView(TextView(activity).apply { text = "Datenschutz-Einstellungen" })
        val vendors = vendors()
        val boxes = vendors.map { vendor ->
            CheckBox(activity).apply { text = vendor.name; tag = vendor.id; isChecked = vendor.id in granted }.also(layout::addView)
        }
        fun choose(vendorIds: List<String>) {
            val consent = read()
            write(consent.copy(
                uuid = consent.uuid ?: UUID.randomUUID().toString(),
                grants = vendors.associate { vendor ->
                    val chosen = vendor.id in vendorIds
                    vendor.id to GDPRPurposeGrants(granted = chosen, purposeGrants = vendor.purposes.associateWith { chosen })
                },
            ))
            spClient.onUIFinished(layout)
            report()
        }
        layout.addView(Button(activity).apply {
            text = "Alle akzeptieren"
            setOnClickListener { choose(boxes.map { it.tag as String }) }
        })
        layout.addView(Button(activity).apply {
            text = "Auswahl speichern"
            setOnClickListener { choose(boxes.filter { it.isChecked }.map { it.tag as String }) }
        })
        spClient.onUIReady(layout)
    }

    private class ListedVendor(val id: String, val name: String, val purposes: List<String>)

    /** The property's vendor list: id, name and purposes of each. */
    private fun vendors(): List<ListedVendor> {
        val file = File(System.getProperty(VENDORS_PROPERTY) ?: "stubs/sourcepoint/vendors.json")
        val array = JSONArray(file.readText())
        return List(array.length()) { index ->
            val vendor = array.getJSONObject(index)
            val purposes = vendor.getJSONArray("purposes")
            ListedVendor(vendor.getString("id"), vendor.getString("name"), List(purposes.length()) { purposes.getString(it) })
        }
    }

    override fun customConsentGDPR(
        vendors: List<String>,
        categories: List<String>,
        legIntCategories: List<String>,
        success: (SPConsents?) -> Unit,
    ) {
        if (disposed) {
            spClient.onError(IllegalStateException("The consent library has been disposed"))
            return
        }
        val stored = read()
        val purposes = (categories + legIntCategories).associateWith { true }
        val grants = stored.grants.toMutableMap()
        for (vendor in vendors) {
            val before = grants[vendor]?.purposeGrants.orEmpty()
            grants[vendor] = GDPRPurposeGrants(granted = true, purposeGrants = before + purposes)
        }
        val consent = stored.copy(
            uuid = stored.uuid ?: UUID.randomUUID().toString(),
            acceptedCategories = (stored.acceptedCategories.orEmpty() + categories).distinct(),
            grants = grants,
        )
        write(consent)
        success(SPConsents(SPGDPRConsent(consent)))
    }

    override fun showView(view: View) {
        activity.addContentView(
            view,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
        )
    }

    override fun removeView(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    override fun dispose() {
        disposed = true
    }

    private fun report() {
        if (disposed) {
            spClient.onError(IllegalStateException("The consent library has been disposed"))
        } else {
            spClient.onConsentReady(SPConsents(SPGDPRConsent(read())))
        }
    }

    /** The stored consent, or, where the user has given none, a consent to nothing. */
    private fun read(): GDPRConsent {
        val json = preferences.getString(key, null)?.let(::JSONObject)
            ?: return GDPRConsent(uuid = null, euconsent = "", acceptedCategories = emptyList(), grants = emptyMap())
        val grants = json.getJSONObject("grants")
        return GDPRConsent(
            uuid = json.optString("uuid").ifEmpty { null },
            euconsent = json.optString("euconsent"),
            acceptedCategories = json.getJSONArray("acceptedCategories").let { array ->
                List(array.length()) { array.getString(it) }
            },
            grants = grants.keys().asSequence().associateWith { vendor ->
                val grant = grants.getJSONObject(vendor)
                val purposes = grant.getJSONObject("purposeGrants")
                GDPRPurposeGrants(
                    granted = grant.getBoolean("granted"),
                    purposeGrants = purposes.keys().asSequence().associateWith { purposes.getBoolean(it) },
                )
            },
        )
    }

    private fun write(consent: GDPRConsent) {
        val grants = JSONObject()
        consent.grants.forEach { (vendor, grant) ->
            grants.put(
                vendor,
                JSONObject()
                    .put("granted", grant.granted)
                    .put("purposeGrants", JSONObject(grant.purposeGrants)),
            )
        }
        val json = JSONObject()
            .put("uuid", consent.uuid)
            .put("euconsent", consent.euconsent)
            .put("acceptedCategories", JSONArray(consent.acceptedCategories.orEmpty()))
            .put("grants", grants)
        preferences.edit().putString(key, json.toString()).apply()
    }

    private companion object {
        const val PREFERENCES = "sourcepoint.consent"
        const val VENDORS_PROPERTY = "sourcepoint.vendors"
    }
}
