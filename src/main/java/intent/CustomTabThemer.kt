/*
 * Builds Custom Tabs toolbar and navigation bar colors for a forced light or dark mode by
 * resolving theme attributes in a configuration-overridden context.
 */
package intent

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.view.ContextThemeWrapper
import androidx.browser.customtabs.CustomTabColorSchemeParams
import app.consent.TORR.StZ.R
import app.ui.resolveThemeColor

object CustomTabThemer {
  fun createToolbarColors(context: Context, darkTheme: Boolean): CustomTabColorSchemeParams {
    val nightMode = if (darkTheme) Configuration.UI_MODE_NIGHT_YES else Configuration.UI_MODE_NIGHT_NO
    val configuration = Configuration(context.resources.configuration)
    // Clears only the night bits of uiMode before setting the chosen value, so other mode bits are
    // kept.
    configuration.uiMode = nightMode or (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv())

    val newContext = context.createConfigurationContext(configuration)
    // The app theme is applied so that attributes resolve against the overridden night mode.
    val contextThemeWrapper = ContextThemeWrapper(newContext, context.applicationInfo.theme)
    val theme = contextThemeWrapper.theme

    return CustomTabColorSchemeParams.Builder()
        .setToolbarColor(theme.resolveThemeColor(R.attr.oneColorBackground2))
        .setNavigationBarColor(theme.resolveThemeColor(android.R.attr.navigationBarColor))
        .build()
  }
}
