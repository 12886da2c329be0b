/*
 * Builds the bottom-navigation shell: one nav graph per configured tab, each in its own
 * NavHostFragment in the child fragment manager, with only the selected host attached. Tab
 * selection, reselection and back-stack changes go to listeners that share mutable holders for the
 * active tag, the default flag, the fallback start id and the selected controller. Each time a
 * child fragment other than a host starts, refreshToolbar restyles the app bar from the current
 * destination, rewires title updates and sets up the notification icon or animation. Back presses
 * and intent targets first go to a tab's controller, then fall back to switching tabs.
 */
package app.main2

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.SparseArray
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import app.analytics.NavbarClickedEvent
import app.consent3.TabGraph
import app.databinding.FragmentMainBinding
import app.intent.ProfileTarget
import app.nav.BackStackChangeListener
import app.nav.NavItemSelectedListener
import app.nav.NavTrackingState
import app.presentation.MainViewModel
import app.ui.extensions.collectInFragment
import app.ui.resolveThemeColor
import app.ui2.TabReselectedListener
import app.web.HasTitle
import app.consent.TORR.StZ.R
import de.fenvatec.oneapp.baseapp.MainFragment
import de.fenvatec.oneapp.core.shared.ui.RequiresProfileLinkFragment
import de.fenvatec.oneapp.core.shared.ui.binding.BindingHolder
import de.fenvatec.oneapp.core.shared.ui.binding.requireBinding
import de.fenvatec.oneapp.core.shared.ui.binding.viewBinding
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import navigation.IntentLaunchContract
import navigation.NavigationModule
import navigation.initializeGraph
import navigation.navigateByRoutes
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import targets.IntentTarget
import targets.NotificationSettingsTarget

class MainNavFragment :
    MainFragment(),
    IntentLaunchContract,
    BindingHolder<FragmentMainBinding> {
    /**
     * Nullable, so callbacks that can run after the view is gone use safe calls on it, while the
     * view-creation path uses requireBinding.
     */
    override val binding: FragmentMainBinding? by viewBinding(MainBindingInflater)

    private val viewModel: MainViewModel by viewModel()

    private val navigationModule: NavigationModule by inject()

    // Destinations on which the app bar is hidden
    private val hiddenDestinationIds = navigationModule.deepLinkRoutes()
        .flatMap { it.topLevelIds }
        .toSet()

    /**
     * Set by refreshToolbar when the current destination is the start destination of the first
     * tab's graph; it decides whether the logo and notification views are visible.
     */
    private var atRootTab = false
    /**
     * True when the current destination is the start of the current controller's graph; it selects
     * the root toolbar style and forces the profile item visible.
     */
    private var atStartDestination = false
    /**
     * Filled in onViewCreated in bottom-menu order; handleBack treats the first entry as the root
     * tab and navigateTo searches it for a matching target.
     */
    private var tabs: List<NavTab> = emptyList()

    /**
     * Timer for one notification playback; the job from the previous emission is cancelled before
     * a new one starts.
     */
    var animationJob: Job? = null
    /**
     * Collects the shown page's title flow; cancelled on every refresh so only the newest page
     * writes the title.
     */
    private var titleJob: Job? = null
    /**
     * The fragment manager and listener added by the last refresh, kept so the next refresh can
     * remove that listener before adding a new one.
     */
    private var titleListener: Pair<FragmentManager, FragmentManager.OnBackStackChangedListener>? = null
    /**
     * Collector of viewModel.animationButtonState, cancelled and restarted on every refresh that
     * finds the notification permission granted.
     */
    private var animationCollectorJob: Job? = null

    data class ToolbarConfig(
        @DrawableRes val navigationIconDrawableRes: Int?,
        @AttrRes val backgroundColorAttr: Int,
        @AttrRes val titleTextAppearanceAttr: Int,
        @DrawableRes val dividerDrawableRes: Int,
    )

    /**
     * Style at a graph's start destination: no navigation icon.
     */
    private val rootToolbarConfig = ToolbarConfig(
        navigationIconDrawableRes = null,
        backgroundColorAttr = R.attr.oneColorBackground2,
        titleTextAppearanceAttr = R.attr.oneTextAppearanceTitle1,
        dividerDrawableRes = R.drawable.shared_appbar_divider_root,
    )

    /**
     * Style below a start destination: shows the back icon, whose click runs navigateUp.
     */
    private val subToolbarConfig = ToolbarConfig(
        navigationIconDrawableRes = R.drawable.shared_ic_back,
        backgroundColorAttr = R.attr.oneColorBackground3,
        titleTextAppearanceAttr = R.attr.oneTextAppearanceTitle2,
        dividerDrawableRes = R.drawable.shared_appbar_divider_sub,
    )

    // Nothing to clean up when the binding is released
    override fun releaseBinding(binding: FragmentMainBinding) {
    }

    fun getNavController(): NavController? = getNavHostFragment()?.navController

    /**
     * The isAdded guard keeps childFragmentManager from being used while the fragment has no host;
     * the cast yields null if the container holds no NavHostFragment.
     */
    fun getNavHostFragment(): NavHostFragment? {
        if (!isAdded) return null
        return childFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Required so onCreateOptionsMenu and onPrepareOptionsMenu are called for the profile
        // item.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.default_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Returns the binding's root instead of inflating into the container; container and saved
     * state are unused.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = requireBinding().root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = requireBinding()
        val bottomNav = binding.bottomNavigation
        // Tab definitions come from the view model config; their order sets both graph ids and
        // menu order.
        val entries = viewModel.config.tabs

        bottomNav.menu.clear()
        // Walks up from the bottom bar to a view carrying a NavController; it is used only for its
        // navInflater and for initializeGraph.
        val navController = bottomNav.findNavController()

        // Tab graphs get ids from 1000 upwards
        tabs = entries.mapIndexed { index, entry ->
            navController.navInflater.inflate(entry.navGraphId).apply {
                setStartDestination(entry.startDestinationId)
                // Example: the third entry gets id 1002; this id is also its bottom-menu item id,
                // which is how a selected item maps back to its graph.
                this.id = index + 1000
                initializeGraph(navigationModule.deepLinkRoutes(), navController, this)
            }.let { NavTab(entry, it) }
        }

        for ((index, tab) in tabs.withIndex()) {
            // Menu item id equals the graph id and the item order equals the tab index.
            bottomNav.menu.add(0, tab.graph.id, index, tab.entry.title)
                .setIcon(tab.entry.icon)
        }

        // Restores the previously selected tab from pendingCount; the item listener is installed
        // further down, so this assignment only moves the bar's selection.
        if (bottomNav.selectedItemId != viewModel.pendingCount) {
            this.binding?.bottomNavigation?.let { nav ->
                val id = viewModel.pendingCount
                NavTrackingState.isFirstSelection = true
                nav.selectedItemId = id
            }
        }

        // Stores whatever the bar ended up selecting, so pendingCount holds the id actually shown.
        viewModel.pendingCount = bottomNav.selectedItemId

        val navGraphs = tabs.map(NavTab::graph)
        val fragmentManager = childFragmentManager
        val clickHandler = TabBarClickHandler(this)

        // Maps graph id to host tag, e.g. 1000 to bottomNavigation#0.
        val navTagMap = SparseArray<String>()
        // Holds the selected item id with its controller; set here for the initially selected tab
        // and handed to the listeners.
        val selectedNavContext = MutableLiveData<Pair<Int, NavController>>()
        // Shared with the tab listeners, which update it later
        val fallbackStartId = Ref.IntRef()

        for ((index, graph) in navGraphs.withIndex()) {
            // The tag depends only on the index, so after recreation the existing host is found
            // again instead of a second one being added.
            val tag = "bottomNavigation#$index"
            val navHostFragment =
                (fragmentManager.findFragmentByTag(tag) as? NavHostFragment)?.also { host ->
                    try {
                        // Reading graph throws IllegalStateException when none is set; only then
                        // is the freshly inflated graph assigned, so a restored host keeps the
                        // graph it already has.
                        host.navController.graph
                    } catch (e: IllegalStateException) {
                        host.navController.graph = graph
                    }
                } ?: NavHostFragment.create(0)
                    .also {
                        // commitNow adds the host synchronously, so its navController can be read
                        // right after.
                        fragmentManager.beginTransaction()
                            .add(R.id.nav_host_fragment, it, tag)
                            .commitNow()

                        try {
                            it.navController.graph
                        } catch (e: IllegalStateException) {
                            it.navController.graph = graph
                        }
                    }

            // Read back from the controller, so a restored host contributes the id of its own
            // graph.
            val graphId = navHostFragment.navController.graph.id
            // The first tab's graph id, e.g. 1000, becomes the fallback start id.
            if (index == 0) fallbackStartId.element = graphId
            navTagMap.put(graphId, tag)

            // Only the selected tab's host stays attached; the others are detached but remain
            // findable by tag for later switches.
            if (bottomNav.selectedItemId == graphId) {
                selectedNavContext.value = bottomNav.selectedItemId to navHostFragment.navController
                fragmentManager.beginTransaction().apply {
                    attach(navHostFragment)
                    // Only the first tab is made primary navigation fragment here, so when another
                    // tab is selected none is set at this point.
                    if (index == 0) setPrimaryNavigationFragment(navHostFragment)
                    commitNow()
                }
            } else {
                fragmentManager.beginTransaction()
                    .detach(navHostFragment)
                    .commitNow()
            }
        }

        val activeTag = Ref.ObjectRef<String?>()
        // Tag of the host for the current selection, e.g. bottomNavigation#1 when 1001 is
        // selected; null if no host has that graph id.
        activeTag.element = navTagMap[bottomNav.selectedItemId]
        val defaultTag = navTagMap[fallbackStartId.element]
        val isDefault = Ref.BooleanRef()
        // True only when the tab selected at startup is the first tab.
        isDefault.element = activeTag.element == defaultTag

        val listener = NavItemSelectedListener(
            fragmentManager,
            navTagMap,
            activeTag,
            defaultTag,
            isDefault,
            selectedNavContext,
            clickHandler,
        )

        bottomNav.setOnItemSelectedListener(listener)
        // Reselecting the current tab goes to a separate listener that uses the same tag map and
        // click handler.
        bottomNav.setOnItemReselectedListener(TabReselectedListener(navTagMap, fragmentManager, clickHandler))

        // Receives the same holders as the item listener, so both work on one shared view of the
        // selection.
        fragmentManager.addOnBackStackChangedListener(
            BackStackChangeListener(
                isDefault,
                fragmentManager,
                defaultTag,
                bottomNav,
                fallbackStartId,
                selectedNavContext,
            ),
        )

        // Each new selection value copies the bar's selected id into pendingCount, which the next
        // onViewCreated uses to restore the tab.
        selectedNavContext.observe(viewLifecycleOwner) {
            viewModel.pendingCount = bottomNav.selectedItemId
        }

        binding.toolbarWrapper.let { toolbarWrapper ->
            toolbarWrapper.toolbar.setNavigationOnClickListener {
                // Uses the controller of the host found by getNavHostFragment; when it cannot go
                // up, the activity is finished.
                val navController = getNavController() ?: return@setNavigationOnClickListener
                if (!navController.navigateUp()) {
                    requireActivity().finish()
                }
            }

            (requireActivity() as? AppCompatActivity)?.run {
                // The toolbar becomes the action bar so default_menu is inflated into it; the
                // action bar's own title is turned off.
                setSupportActionBar(toolbarWrapper.toolbar)
                supportActionBar?.setDisplayShowTitleEnabled(false)
            }
        }

        // Registered recursively, so fragments started inside the tab hosts also trigger a
        // refresh; starts of the hosts themselves are skipped.
        childFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentStarted(fm: FragmentManager, fragment: Fragment) {
                    super.onFragmentStarted(fm, fragment)
                    if (fragment !is NavHostFragment) refreshToolbar()
                }
            },
            true,
        )
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Nothing is changed when the menu has no profile item.
        val profileItem = menu.findItem(R.id.item_profile) ?: return
        profileItem.isVisible = if (atStartDestination) {
            true
        } else {
            // Away from a start destination, the item shows only if the first fragment inside the
            // second child fragment is a RequiresProfileLinkFragment.
            childFragmentManager.fragments.getOrNull(1)
                ?.childFragmentManager?.fragments?.firstOrNull() is RequiresProfileLinkFragment
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.item_profile -> {
                viewModel.trackingModule.track(NavbarClickedEvent(item.title.toString()))
                viewModel.navigationModule.navigate(ProfileTarget)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        // Registration lasts from onStart to onStop, so this fragment is a navigation handler only
        // while started.
        navigationModule.pushHandler(this)
        super.onStart()
    }

    override fun onStop() {
        navigationModule.removeHandler(this)
        super.onStop()
    }

    // Back button → try nav up
    override fun handleBack(): Boolean {
        val navController = getNavController()
        if (navController != null && navController.navigateUp()) return true

        // If up navigation fails, back switches to the first tab; false leaves back to the caller
        // when there are no tabs or the first tab's id, e.g. 1000, is already pendingCount.
        val rootId = tabs.firstOrNull()?.graph?.id ?: return false
        if (viewModel.pendingCount == rootId) return false

        binding?.bottomNavigation?.let { nav ->
            NavTrackingState.isFirstSelection = false
            nav.selectedItemId = rootId
        }

        return true
    }

    // Selects the tab that owns the target, otherwise lets the navigation features handle it
    override fun navigateTo(target: IntentTarget): Boolean {
        // Each tab's navigationTarget is compared with equals against the requested target.
        val targetTab = tabs.find { it.entry.navigationTarget == target }
        if (targetTab != null) {
            binding?.bottomNavigation?.let { nav ->
                NavTrackingState.isFirstSelection = true
                nav.selectedItemId = targetTab.graph.id
            }
            return true
        }
        // Otherwise the deep-link routes are applied to the current controller; a missing
        // controller gives false.
        return getNavController()?.let { navigateByRoutes(navigationModule.deepLinkRoutes(), target, it) } == true
    }

    /**
     * Runs on each non-host fragment start and derives all toolbar state from the current
     * destination of getNavController; it returns early when there is no controller or
     * destination.
     */
    private fun refreshToolbar() {
        val navController = getNavController() ?: return
        val currentDestination = navController.currentDestination ?: return

        binding?.toolbarWrapper?.root?.let {
            it.isVisible = currentDestination.id !in hiddenDestinationIds
        }

        // Lets onPrepareOptionsMenu re-evaluate the profile item.
        activity?.invalidateOptionsMenu()

        // Example: start destination 10 and current destination 10 give the root style; current
        // destination 11 gives the sub style.
        atStartDestination = navController.graph.startDestinationId == currentDestination.id
        val rootGraph = tabs.firstOrNull()?.graph
        // Compared against the first tab's graph whichever controller is current, so the logo and
        // notification views appear only on the first tab's start destination.
        val isRoot = rootGraph != null && currentDestination.id == rootGraph.startDestinationId

        atRootTab = isRoot

        binding?.toolbarWrapper?.let { toolbarWrapper ->
            val config = if (atStartDestination) rootToolbarConfig else subToolbarConfig
            val toolbar = toolbarWrapper.toolbar
            val theme = toolbar.context.theme
            val navigationIcon = config.navigationIconDrawableRes
            if (navigationIcon != null) {
                toolbar.setNavigationIcon(navigationIcon)
            } else {
                toolbar.navigationIcon = null
            }
            toolbar.setBackgroundColor(theme.resolveThemeColor(config.backgroundColorAttr))
            val titleAppearance = TypedValue()
            theme.resolveAttribute(config.titleTextAppearanceAttr, titleAppearance, true)
            toolbar.setTitleTextAppearance(toolbar.context, titleAppearance.resourceId)
            toolbar.isTitleCentered = true
            toolbar.setTitleTextColor(theme.resolveThemeColor(R.attr.oneColorNavBar1))
            toolbarWrapper.divider.setImageResource(config.dividerDrawableRes)
            toolbarWrapper.logoView.isVisible = atRootTab && atStartDestination
        }

        // Captures this refresh's currentDestination, so it writes that destination's label on
        // every back-stack change of the second child until the next refresh replaces it.
        val updateTitle = FragmentManager.OnBackStackChangedListener {
            binding?.toolbarWrapper?.toolbar?.title = currentDestination.label
        }
        // Removes the previous refresh's listener so listeners do not pile up across refreshes.
        titleListener?.let { (fm, previous) -> fm.removeOnBackStackChangedListener(previous) }
        childFragmentManager.fragments.getOrNull(1)
            ?.childFragmentManager?.addOnBackStackChangedListener(updateTitle)
        titleListener = childFragmentManager.fragments.getOrNull(1)?.childFragmentManager?.let { it to updateTitle }
        // Applied once immediately, without waiting for a back-stack change; a HasTitle page may
        // overwrite it below.
        updateTitle.onBackStackChanged()
        // A page shown in the tab brings its own title, as ToolbarDestinationListener reads it on the activity's navigation
        titleJob?.cancel()
        // Only a primary navigation fragment implementing HasTitle starts a collector; otherwise
        // titleJob stays null.
        titleJob = (getNavHostFragment()?.childFragmentManager?.primaryNavigationFragment as? HasTitle)?.let { page ->
            viewLifecycleOwner.lifecycleScope.launch { page.title.collect { binding?.toolbarWrapper?.toolbar?.title = it } }
        }

        val hasNotificationsPermission = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.POST_NOTIFICATIONS,
        ) == PackageManager.PERMISSION_GRANTED

        // Without POST_NOTIFICATIONS the static icon asks for it with request code 0; with it, the
        // animated view opens notification settings.
        if (!hasNotificationsPermission) {
            binding?.toolbarWrapper?.notificationIcon?.let { image ->
                image.setImageResource(R.drawable.ic_shared_empty_notification)
                image.isVisible = atRootTab

                image.setOnClickListener {
                    requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 0)
                }
            }
        } else {
            binding?.toolbarWrapper?.notificationAnimation?.setOnClickListener { navigationModule.navigate(NotificationSettingsTarget) }
            // Updated by the composition listener; it stays 0 until a composition loads, so a
            // playback started earlier is paused without delay.
            var animationDuration = 0f
            // Clears listeners from earlier refreshes so repeated refreshes do not stack them.
            binding?.toolbarWrapper?.notificationAnimation?.removeAllLottieOnCompositionLoadedListener()
            binding?.toolbarWrapper?.notificationAnimation?.addLottieOnCompositionLoadedListener { composition ->
                animationDuration = composition.duration
            }

            animationCollectorJob?.cancel()
            // Suspended while the view lifecycle is below STARTED, and replaced on each refresh
            // through the cancel above.
            animationCollectorJob = viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.animationButtonState.collect { playAnimation ->
                val animationView = binding?.toolbarWrapper?.notificationAnimation ?: return@collect
                animationView.isVisible = atRootTab
                animationJob?.cancel()
                // Example: with a 1500 ms composition the animation plays, then is paused after
                // 1500 ms; a false emission only cancels the previous timer.
                if (playAnimation) {
                    animationJob = viewLifecycleOwner.lifecycleScope.launch {
                        animationView.playAnimation()
                        delay(animationDuration.toLong())
                        animationView.pauseAnimation()
                    }
                }
            }
            }
        }
    }

    /**
     * Pairs a tab's config entry with its inflated graph, whose id is also the menu item id.
     */
    class NavTab(val entry: TabGraph, val graph: NavGraph)
}
