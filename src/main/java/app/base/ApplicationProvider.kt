package app.base

import android.app.Application

/** Holds the [application] that Koin provides. */
class ApplicationProvider(val application: Application)
