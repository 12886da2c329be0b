/*
 * Login types; constants are lowercase, so name lookups must match exactly.
 */
package app.consent3

enum class LoginType {
    keycloak,
    mhsid,
    piano
}
