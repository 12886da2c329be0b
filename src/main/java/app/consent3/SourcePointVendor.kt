/*
 * Pairs a vendor id with a flag saying whether a restart is required.
 */
package app.consent3

data class SourcePointVendor(val id: String, val restartRequired: Boolean)
