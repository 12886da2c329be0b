package app.intent

import targets.IntentTarget

/** The user's profile (the app bar's profile item). */
object ProfileTarget : IntentTarget
