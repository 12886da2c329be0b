/*
 * Decides whether dark mode is on by combining the user's stored theme with the system night mode.
 * apply stores the choice as a ThemeMode serializedName under themeKey, and themeSource decodes it
 * through ThemeFlow. themeFlow holds the system dark flag; it starts from the current
 * configuration and is updated by the listener registered in init. observe returns the combined
 * Boolean flow.
 */
package app.settings.prefs

import android.content.Context
import android.content.res.Configuration
import app.settings.StringPref
import app.settings.ThemeChoice
import app.settings.ThemeMode
import flows.FlowOps
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import state.StateFlowFactory

class ThemeProvider(
    context: Context,
    val settings: SettingsStore,
) : PreferenceSource {
    val themeFlow = StateFlowFactory.create(context.resources.configuration.isSystemDarkMode())
    val themeSource = ThemeFlow(settings.observe(themeKey))

    override fun apply(theme: ThemeChoice) {
        val mapped =
            when (theme) {
                ThemeChoice.SYSTEM -> ThemeMode.SYSTEM
                ThemeChoice.LIGHT -> ThemeMode.LIGHT
                ThemeChoice.DARK -> ThemeMode.DARK
            }
        settings.write(themeKey, mapped.serializedName)
    }

    /**
     * Created on first access, so every call to observe returns the same wrapped flow instance.
     */
    private val darkModeFlow: Flow<Boolean> by lazy {
        FlowOps.wrap(
            themeSource.combine(themeFlow) { theme, osIsDark ->
                when (theme) {
                    ThemeChoice.LIGHT -> false
                    ThemeChoice.DARK -> true
                    ThemeChoice.SYSTEM -> osIsDark
                }
            },
        )
    }

    override fun observe(): Flow<Boolean> = darkModeFlow

    init {
        val listener =
            ConfigurationListener {
                val isDarkMode = it.isSystemDarkMode()
                themeFlow.value = isDarkMode
            }
        context.registerComponentCallbacks(listener)
    }

    override fun snapshot(): ThemeFlow = themeSource

    private fun Configuration.isSystemDarkMode(): Boolean =
        this.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    companion object {
        @JvmField
        val themeKey = StringPref("theme")
    }
}
