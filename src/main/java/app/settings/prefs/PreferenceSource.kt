/*
 * Pairs an immediate read that does not suspend with a Boolean flow of updates and a setter that
 * takes a ThemeChoice.
 */
package app.settings.prefs

import app.settings.ThemeChoice
import kotlinx.coroutines.flow.Flow

interface PreferenceSource {

    /** Current value, read without suspending. */
    fun snapshot(): ThemeFlow

    fun observe(): Flow<Boolean>

    fun apply(newValue: ThemeChoice)
}
