// Stand-in for the SourcePoint consent SDK (com.sourcepoint.cmplibrary), which no registry here serves:
// only the members the app calls.
package com.sourcepoint.cmplibrary.model.exposed

/** The user's consent, per campaign type. */
data class SPConsents(val gdpr: SPGDPRConsent? = null)

data class SPGDPRConsent(val consent: GDPRConsent)

/** The GDPR consent: the user's consent id, the TCF string, the accepted purposes and, per vendor id, its grants. */
data class GDPRConsent(
    val uuid: String?,
    val euconsent: String,
    val acceptedCategories: List<String>?,
    val grants: Map<String, GDPRPurposeGrants>,
)

/** A vendor's grants: whether it is granted and, per purpose id, whether that purpose is. */
data class GDPRPurposeGrants(
    val granted: Boolean,
    val purposeGrants: Map<String, Boolean>,
)
