package targets

/** An e-mail to write. */
data class EmailTarget(
    val address: String,
    val subject: String?,
    val body: String?,
) : IntentTarget
