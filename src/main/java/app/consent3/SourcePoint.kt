/*
 * Holds the SourcePoint consent setup: privacy manager id, account id, property name and vendor
 * set.
 */
package app.consent3

data class SourcePoint(
    val privacyManagerId: String,
    val accountId: Int,
    val propertyName: String,
    val vendors: SourcePointVendors
) {
    companion object {
        /**
         * DEFAULT uses empty strings, account 0 and seven vendor entries, each with an empty id
         * and restartRequired false.
         */
        val DEFAULT = SourcePoint(
            privacyManagerId = "",
            accountId = 0,
            propertyName = "",
            vendors = SourcePointVendors(
                SourcePointVendor("", false),
                SourcePointVendor("", false),
                SourcePointVendor("", false),
                SourcePointVendor("", false),
                SourcePointVendor("", false),
                SourcePointVendor("", false),
                SourcePointVendor("", false),
            )
        )
    }
}
