package piano

/** The tokens of a Piano ID login. */
data class PianoSyncTarget(
    val accessToken: String,
    val refreshToken: String?,
    val expiration: Long?,
)
