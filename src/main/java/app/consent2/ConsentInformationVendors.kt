/*
 * Per-vendor consent switches and accepted vendor ids, held as one value compared field by field.
 */
package app.consent2

data class ConsentInformationVendors(
    val firebaseEnabled: Boolean,
    val adjustEnabled: Boolean,
    val agofEnabled: Boolean,
    val ivwEnabled: Boolean,
    val isGoogleAnalyticsEnabled: Boolean,
    val acceptedVendorIds: Set<String>,
    val elroNexEnabled: Boolean,
    val taboolaEnabled: Boolean
)
