/*
 * Launches an IntentTarget: a BaseEvent only resets consent, while other targets need a current
 * activity and an intent from the config provider, and the result tells whether an activity was
 * started.
 */
package intent

import activity.ActivityProvider
import android.content.ActivityNotFoundException
import app.consent2.ConsentManager
import launch.ConfigProvider
import navigation.IntentLaunchContract
import targets.BaseEvent
import targets.IntentTarget

class IntentLauncher(
  val oneAppIntentProvider: ConfigProvider,
  val activeActivityProvider: ActivityProvider,
  val consentModule: ConsentManager
) : IntentLaunchContract {
  val isSupported: Boolean
    get() = false

  override fun navigateTo(target: IntentTarget): Boolean {
    if (target is BaseEvent) {
      consentModule.reset()
      return true
    }
    val activity = activeActivityProvider.getActivity() ?: return false
    val intent = oneAppIntentProvider.createIntent(target) ?: return false
    // A missing handler app yields false instead of an uncaught exception.
    return try {
      activity.startActivity(intent)
      true
    } catch (ex: ActivityNotFoundException) {
      false
    }
  }
}
