/*
 * Turns IntentTarget values into platform intents and returns null for targets it does not handle.
 * Two eagerly shared StateFlows, one from the article load state and one from the theme
 * preference, are read synchronously in createIntent. Link and Custom Tab intents therefore use
 * whatever those flows hold at call time, starting at null and SYSTEM.
 */
package intent

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import app.pausing.ScopeWithDispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import launch.ConfigProvider
import app.model.Reference
import app.settings.prefs.PreferenceSource
import news.repository.ArticleRepository
import navigation.IntentFactory
import targets.CustomTabTarget
import targets.DialTarget
import targets.EmailTarget
import targets.IntentTarget
import targets.NavigateToActivityTarget
import targets.OpenLinkTarget
import app.settings.ThemeChoice

class IntentProvider(
  val context: Context,
  configModule: ArticleRepository,
  val shareIntentProvider: IntentFactory,
  themeProvider: PreferenceSource
) : ConfigProvider {
  val configState: StateFlow<Reference?>
  val themeState: StateFlow<ThemeChoice>

  /**
   * Eagerly starts collecting at construction, so values can arrive before the first createIntent
   * call.
   */
  init {
    val scope = ScopeWithDispatchers()
    configState = MappedFlow(configModule.observeArticleLoadState()).stateIn(scope, SharingStarted.Eagerly, null)
    themeState = themeProvider.snapshot().stateIn(scope, SharingStarted.Eagerly, ThemeChoice.SYSTEM)
  }

  override fun createIntent(target: IntentTarget): Intent? {
    if (target is EmailTarget) {
      val intent = Intent(Intent.ACTION_SENDTO)
      // ACTION_SENDTO with a mailto URI narrows handlers to email apps, and recipients must be
      // passed in EXTRA_EMAIL as an array.
      intent.data = Uri.parse("mailto:")
      intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(target.address))
      intent.putExtra(Intent.EXTRA_SUBJECT, target.subject)
      intent.putExtra(Intent.EXTRA_TEXT, target.body)
      return intent
    } else if (target is DialTarget) {
      val intent = Intent(Intent.ACTION_DIAL)
      intent.data = Uri.parse(target.uri)
      return intent
    } else if (target is OpenLinkTarget) {
      // Until a WebReference has arrived, or when its href is null or empty, no link intent is
      // created.
      val web = configState.value as? Reference.WebReference
      val href = web?.href
      return if (href.isNullOrEmpty()) null else Intent(Intent.ACTION_VIEW, Uri.parse(href))
    } else if (target is CustomTabTarget) {
      return shareIntentProvider.createIntent(target.title, target.text, target.link, target.source)
    } else if (target is NavigateToActivityTarget) {
      // Targets marked trusted return null here, which makes IntentLauncher report false for them.
      if (target.isTrusted) return null
      val theme = themeState.value
      val url = Uri.parse(target.url)
      // Both light and dark params are built on every call, and the light ones also serve as
      // defaults for unset schemes.
      val lightParams = CustomTabThemer.createToolbarColors(context, false)
      val darkParams = CustomTabThemer.createToolbarColors(context, true)
      val customTabsIntent =
        CustomTabsIntent.Builder()
          .setColorScheme(
            when (theme) {
              ThemeChoice.LIGHT -> CustomTabsIntent.COLOR_SCHEME_LIGHT
              ThemeChoice.DARK -> CustomTabsIntent.COLOR_SCHEME_DARK
              ThemeChoice.SYSTEM -> CustomTabsIntent.COLOR_SCHEME_SYSTEM
            })
          .setColorSchemeParams(CustomTabsIntent.COLOR_SCHEME_DARK, darkParams)
          .setColorSchemeParams(CustomTabsIntent.COLOR_SCHEME_LIGHT, lightParams)
          .setDefaultColorSchemeParams(lightParams)
          .build()
      customTabsIntent.intent.setData(url)
      return customTabsIntent.intent
    }
    return null
  }
}
