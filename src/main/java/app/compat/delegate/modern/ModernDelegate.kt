package app.compat.delegate.modern

import app.compat.delegate.Delegate

/** The [Delegate] for Android 14 and later. */
class ModernDelegate : Delegate
