/*
 * Hosts the main screen. onCreate installs injected inflater and fragment factories, inflates the
 * binding, publishes the launch intent and starts dialog collectors. New intents update
 * intentFlow. While started, the activity is registered with the navigation module, which can
 * route deep-link targets and back presses through the nav host's controller once navReady is
 * true. Back falls through three steps: enabled dispatcher callbacks first, then navigation, then
 * finishing the activity.
 */
package de.fenvatec.oneapp

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.LayoutInflaterCompat
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.main.DialogStateCollector
import app.main.RestartDialogCollector
import app.main.SetScreenStateJob
import app.mainscreen.MainActivityViewModel
import app.settings.prefs.SettingsStore
import app.ui.extensions.collectInActivity
import targets.IntentTarget
import navigation.navigateByRoutes
import org.koin.core.parameter.parametersOf
import app.consent.TORR.StZ.R
import app.ui.inflate.LayoutFactory as ViewInflaterFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import lc.ActivityMainBinding
import login.subscription.AuthSession
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlinx.coroutines.Job as CoroutineJob
import navigation.IntentLaunchContract
import navigation.NavigationModule

public class MainActivity : AppCompatActivity(), IntentLaunchContract {
  internal val navigationManager: NavigationModule by inject()

  internal val viewModel: MainActivityViewModel by viewModel()

  /**
   * Passes this activity to the injected factory. The lazy delegate first resolves it in onCreate.
   */
  private val viewFactory: ViewInflaterFactory by inject { parametersOf(this) }

  internal lateinit var binding: ActivityMainBinding

  public var job: CoroutineJob? = null

  @Suppress("DEPRECATION")
  protected override fun onCreate(savedInstanceState: Bundle?) {
    // Both factories are set before super.onCreate. AppCompat installs its own inflater factory
    // only if none is set, and restored fragments are created through the fragment factory.
    LayoutInflaterCompat.setFactory2(layoutInflater, viewFactory)
    supportFragmentManager.fragmentFactory = get<FragmentFactory>()
    super.onCreate(savedInstanceState)
    binding = ActivityMainBinding.inflate(layoutInflater)
    setContentView(binding.root)
    // The block runs only while the activity is at least resumed and is suspended otherwise.
    lifecycleScope.launchWhenResumed { SetScreenStateJob(this@MainActivity).run() }
    // The initializer of intentFlow runs at construction, before the framework attaches the
    // intent, so the launch intent is published here.
    intent?.let { intentFlow.value = it }
    collectInActivity(viewModel.loginErrorState, DialogStateCollector(this))
    collectInActivity(viewModel.consentGiven, RestartDialogCollector(this))
  }

  /**
   * onDestroy dismisses this dialog if one is held.
   */
  public var dialog: AlertDialog? = null

  public override fun onDestroy() {
    // Dismissing the dialog first keeps it from outliving the activity's window.
    dialog?.dismiss()
    super.onDestroy()
  }

  protected override fun onStart() {
    // Registered in onStart and removed in onStop, so the activity takes part in navigation only
    // while it is started.
    navigationManager.pushHandler(this)
    super.onStart()
  }

  protected override fun onStop() {
    navigationManager.removeHandler(this)
    super.onStop()
  }

  protected override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    intent?.let {
      // setIntent makes later getIntent calls return the new intent, and intentFlow passes it on
      // to collectors.
      setIntent(it)
      intentFlow.value = it
    }
  }

  protected override fun onResume() {
    super.onResume()
    viewModel.store(SettingsStore.Keys.animateToolbarKey, true)
    // Runs on every resume and launches a new coroutine each time. The coroutine is cancelled with
    // the lifecycle scope.
    lifecycleScope.launch {
      backup.restoreSession(null)
    }
  }

  public override fun onBackPressed() {
    // The activity finishes only when no dispatcher callback is enabled and the navigation module
    // reports the back press as unhandled.
    if (onBackPressedDispatcher.hasEnabledCallbacks()) {
      onBackPressedDispatcher.onBackPressed()
    } else if (!navigationManager.handleBack()) {
      finish()
    }
  }

  public override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
    // The toolbar's home button acts as back, and returning true consumes the event.
    android.R.id.home -> {
      onBackPressed()
      true
    }
    else -> super.onOptionsItemSelected(item)
  }

  public val intentFlow: MutableStateFlow<Intent?> = MutableStateFlow(intent)

  public override fun navigateTo(target: IntentTarget): Boolean {
    // Returns false until navReady is true, so callers see the target as unhandled.
    if (!navReady) return false
    return navigateByRoutes(navigationManager.deepLinkRoutes(), target, getNavHostFragment().navController)
  }

  /**
   * Returns true only when navReady is set and the controller actually moved up.
   */
  public override fun handleBack(): Boolean = navReady &&
    getNavHostFragment().navController.navigateUp()

  public override fun setTitle(titleId: Int) {
    @Suppress("DEPRECATION")
    super.setTitle(titleId)
    // binding is lateinit, so calling setTitle before onCreate assigns it throws
    // UninitializedPropertyAccessException.
    binding.toolbarWrapper.toolbar.setTitle(titleId)
  }

  public override fun setTitle(title: CharSequence) {
    @Suppress("DEPRECATION")
    super.setTitle(title)
    binding.toolbarWrapper.toolbar.setTitle(title)
  }

  internal val backup: AuthSession by inject()

  /**
   * Starts false, and both navigateTo and handleBack report failure until it is set.
   */
  public var navReady: Boolean = false

  public fun getNavHostFragment(): NavHostFragment {
    val navHostFragment =
      supportFragmentManager.findFragmentById(R.id.app_nav_host_fragment)
    // The cast throws if the container is empty or holds a different fragment type.
    return navHostFragment as NavHostFragment
  }
}
