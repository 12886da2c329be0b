/*
 * Internal pair of environment name and tenant key, both given defaults.
 */
package app.consent3

internal data class Environment(
    val name: String = "prod",
    val tenantKey: String = "stz"
)
