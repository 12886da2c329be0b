/*
 * A cold Flow that maps each stored theme string to a ThemeChoice by matching it against
 * ThemeMode.serializedName. The upstream source is collected anew for each collector.
 */
package app.settings.prefs

import app.settings.ThemeChoice
import app.settings.ThemeMode
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

class ThemeFlow(
    private val source: Flow<String?>,
) : Flow<ThemeChoice> {
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<ThemeChoice>) {
        source
            .map { storedTheme ->
                when (ThemeMode.values().firstOrNull { it.serializedName == storedTheme }) {
                    ThemeMode.LIGHT -> ThemeChoice.LIGHT
                    ThemeMode.DARK -> ThemeChoice.DARK
                    // A null or unrecognised string matches no ThemeMode and falls back to SYSTEM,
                    // as does an explicit SYSTEM.
                    ThemeMode.SYSTEM, null -> ThemeChoice.SYSTEM
                }
            }.collect(collector)
    }
}
