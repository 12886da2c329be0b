package app.compat.delegate

/** The [Delegate] for platforms before Android 14. */
class LegacyDelegate : Delegate
