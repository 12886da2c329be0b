package targets

/** The login page of the login type [type] that the app config's sso block names. */
data class PianoLoginTarget(val type: String) : IntentTarget

/** The logout page of the keycloak login. */
object InternalAuthTarget : IntentTarget

/** The Piano ID logout of the user whose Piano access token is [pianoId]. */
data class PianoIdTarget(val pianoId: String?) : IntentTarget
