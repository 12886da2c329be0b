/*
 * Five vendor identifiers; ConsentManager.isVendorAccepted takes one of these.
 */
package app.consent2

/**
 * Vendor identifiers.
 */
enum class Vendor {
    FIREBASE, ADJUST, AGOF, IVW, ELRONEX
}
