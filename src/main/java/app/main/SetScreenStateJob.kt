/*
 * Drives the main activity's screen from the view model's screen state and the latest incoming
 * intent. Each combined emission picks the navigation start destination for that state, reassigns
 * the graph only when the start destination differs, and sets toolbar and splash visibility. Only
 * NORMAL hands the intent to IntentHandlerAction and wires the toolbar to the nav controller.
 */
package app.main

import android.util.TypedValue
import android.view.View
import androidx.navigation.ui.NavigationUI
import app.mainscreen.MainActivityViewModel
import app.ui.resolveThemeColor
import navigation.initializeGraph
import app.consent.TORR.StZ.R
import de.fenvatec.oneapp.MainActivity
import kotlinx.coroutines.flow.combine
import app.dialog.ForceUpdateDialog

class SetScreenStateJob(private val activity: MainActivity) {
    suspend fun run(){
        // combine waits until both flows have emitted, then reruns the block with the latest pair
        // whenever either one changes, so a new intent alone repeats the full state handling.
        activity.viewModel.screenState.combine(activity.intentFlow){state, intent -> state to intent}.collect{
            val (screenState, intent) = it

            val navController = activity.getNavHostFragment().navController
            // Reading graph before one is set throws IllegalStateException. The fallback graph is
            // only inflated and initialised here, and it reaches the controller only in branches
            // that assign navController.graph.
            val navGraph = try{
                navController.graph
            } catch (e: IllegalStateException){
                navController.navInflater.inflate(R.navigation.nav_app).also {
                    initializeGraph(activity.navigationManager.deepLinkRoutes(), navController, it)
                }
            }

            when(screenState){
                MainActivityViewModel.ScreenState.FORCE_UPDATE -> {
                    val fm = activity.supportFragmentManager
                    val fragmentFactory = fm.fragmentFactory
                    // canonicalName is null for local or anonymous classes, which cannot be
                    // instantiated by name.
                    val canonicalName = ForceUpdateDialog::class.java.canonicalName
                        ?: error("Can't instantiate a non canonical class")
                    val dialog = fragmentFactory.instantiate(activity.classLoader, canonicalName) as ForceUpdateDialog
                    dialog.arguments = null
                    dialog.show(fm, null as String?)
                    // The toolbar is hidden and the splash stays visible behind the update dialog.
                    activity.binding.toolbarWrapper.root.visibility = View.GONE
                    activity.binding.splashImage.visibility = View.VISIBLE
                }
                MainActivityViewModel.ScreenState.SHOW_MIGRATION -> {
                    val startDestId = navGraph.startDestinationId
                    // Repeated SHOW_MIGRATION emissions leave navigation alone once migration is
                    // the start destination.
                    if(startDestId != R.id.graph_migration){
                        navGraph.setStartDestination(R.id.graph_migration)
                        navController.graph = navGraph
                    }
                    activity.binding.toolbarWrapper.root.visibility = View.GONE
                    activity.binding.splashImage.visibility = View.GONE
                }
                MainActivityViewModel.ScreenState.CHECKING_CONSENT -> {
                    activity.binding.toolbarWrapper.root.visibility = View.GONE
                    activity.binding.splashImage.visibility = View.VISIBLE
                }
                MainActivityViewModel.ScreenState.ONBOARDING -> {
                    val startDestId = navGraph.startDestinationId
                    if(startDestId != R.id.graph_onboarding){
                        // the same graph set again keeps its back stack: leave the finished migration's screen
                        if(startDestId == R.id.graph_migration) {
                            navController.popBackStack()
                            navController.navigate(R.id.graph_onboarding)
                        }
                        navGraph.setStartDestination(R.id.graph_onboarding)
                        navController.graph = navGraph
                    }
                    activity.binding.toolbarWrapper.root.visibility = View.GONE
                    activity.binding.splashImage.visibility = View.GONE
                }
                MainActivityViewModel.ScreenState.NORMAL -> {
                    // Falls back to the intent that started the activity while intentFlow holds
                    // null.
                    val step = IntentHandlerAction(activity, intent ?: activity.intent)

                    // Away from main_fragment, MainFragmentDestinationListener runs the step
                    // later, once main_fragment is reached and one of its fragments has started.
                    if(navController.currentDestination?.id == R.id.main_fragment){
                        step()
                    }
                    else{
                        navController.addOnDestinationChangedListener(MainFragmentDestinationListener(activity, step))
                    }

                    val startDestId = navGraph.startDestinationId
                    if(startDestId != R.id.main_fragment){
                        // As with onboarding, a leftover setup screen is popped and main_fragment
                        // is navigated to before the graph is reassigned.
                        if(startDestId == R.id.graph_onboarding || startDestId == R.id.graph_migration) {
                            navController.popBackStack()
                            navController.navigate(R.id.main_fragment)
                        }
                        navGraph.setStartDestination(R.id.main_fragment)
                        navController.graph = navGraph
                    }
                    else{
                        // The start destination is already main_fragment, so any screens above it
                        // are popped and main_fragment itself is kept.
                        val currentId = navController.currentDestination?.id
                        if(currentId != R.id.main_fragment){
                            navController.popBackStack(R.id.main_fragment, false)
                        }
                    }
                    activity.navReady = true

                    val toolbarWrapper = activity.binding.toolbarWrapper
                    val toolbar = toolbarWrapper.toolbar
                    NavigationUI.setupWithNavController(toolbar, activity.getNavHostFragment().navController)

                    val context = activity.baseContext
                    val theme = activity.theme
                    val titleAttr = TypedValue()
                    // Resolves the theme's title text appearance to its style resource, following
                    // references because resolveRefs is true.
                    theme.resolveAttribute(R.attr.oneTextAppearanceTitle1, titleAttr, true)
                    toolbar.setTitleTextAppearance(context, titleAttr.resourceId)
                    toolbar.setTitleTextColor(activity.theme.resolveThemeColor(R.attr.oneColorNavBar1))

                    // From here on, this listener sets the toolbar's visibility and title on each
                    // destination change.
                    activity.getNavHostFragment().navController.addOnDestinationChangedListener(ToolbarDestinationListener(activity, toolbarWrapper))
                }
            }
        }
    }
}
