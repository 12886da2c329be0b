package login.navigation

/** The login module's settings: [packageName] is the app's package, which the store's purchases are sent with. */
data class LoginConfig(
    val packageName: String,
)
