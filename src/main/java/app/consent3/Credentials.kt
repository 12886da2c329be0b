/*
 * Holds a sign-in client's id, secret, optional login type and login and logout URLs; EMPTY blanks
 * every string and leaves the type null.
 */
package app.consent3

data class Credentials(
    val clientId: String,
    val clientSecret: String,
    val loginType: LoginType?,
    val loginUrl: String,
    val logoutUrl: String,
) {
    companion object {
        val EMPTY = Credentials("", "", null, "", "")
    }
}
