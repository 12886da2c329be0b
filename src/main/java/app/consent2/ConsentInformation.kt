/*
 * Consent result: an id, granted purpose ids and per-vendor switches, compared by value.
 */
package app.consent2

data class ConsentInformation(
    val uuid: String,
    val purposeIds: List<String>,
    val vendors: ConsentInformationVendors
)
