package subscription

/** The tokens of a login that the subscription request sends along. */
data class SubscriptionParams(
    val accessToken: String,
    val refreshToken: String?,
    val accessTokenExpirationDate: Long?,
)
