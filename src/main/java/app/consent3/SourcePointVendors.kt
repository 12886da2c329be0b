/*
 * Holds the consent vendor entries, where adjust is required and the rest may be null, and derives
 * which vendor ids are flagged restartRequired.
 */
package app.consent3

data class SourcePointVendors(
    val firebase: SourcePointVendor?,
    val adjust: SourcePointVendor,
    val googleAnalytics: SourcePointVendor?,
    val agof: SourcePointVendor?,
    val ivw: SourcePointVendor?,
    val elronex: SourcePointVendor?,
    val taboola: SourcePointVendor?,
) {
    /**
     * Nulls are dropped first and constructor order is kept, e.g. only adjust and ivw flagged
     * gives [adjust.id, ivw.id].
     */
    val vendorNames: List<String> = listOfNotNull(
        firebase,
        adjust,
        googleAnalytics,
        agof,
        ivw,
        elronex,
        taboola
    ).filter { it.restartRequired }
        .map { it.id }
}
