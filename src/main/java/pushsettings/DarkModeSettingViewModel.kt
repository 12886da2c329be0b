/*
 * Holds the theme setting state: the stored theme read once at construction, a current choice
 * seeded from it, and every theme option.
 */
package pushsettings

import androidx.lifecycle.ViewModel
import app.settings.ThemeChoice
import app.settings.prefs.PreferenceSource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import tracking.TrackingModule

class DarkModeSettingViewModel(
    val themeProvider: PreferenceSource,
    val trackingModule: TrackingModule,
) : ViewModel() {

    // Blocks until the theme provider delivers its first value
    val initialTheme: ThemeChoice = runBlocking {
        themeProvider.snapshot().first()
    }

    /**
     * Starts equal to initialTheme; being a var, callers can overwrite it while initialTheme keeps
     * the original.
     */
    var currentTheme: ThemeChoice = initialTheme

    val themeOptions = ThemeChoice.values().toList()
}
