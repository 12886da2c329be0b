package app.analytics.params

/** The longest value that Firebase Analytics keeps for a user property. */
private const val MAX_USER_PROPERTY_LENGTH = 36

/** The longest value that Firebase Analytics keeps for an event parameter. */
private const val MAX_EVENT_PARAM_LENGTH = 100

/** [value] cut to the length that Firebase keeps for a user property or, else, for an event parameter. */
public fun firebaseValue(value: String, isUserProperty: Boolean): String =
    value.take(if (isUserProperty) MAX_USER_PROPERTY_LENGTH else MAX_EVENT_PARAM_LENGTH)
