/*
 * Hosts the onboarding pager as a Compose view built from six fixed pages and an injected view
 * model. While the fragment is started, it is registered with the navigation module, and
 * navigateTo sends trusted activity targets to the web view. While the view is resumed, each true
 * login emission clears the pending push request and then either shows the push dialog or asks the
 * system for notification permission. A true redirect event installs the "urlRequestKey" result
 * listener.
 */
package onboarding

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.notifications.PushNotifications
import app.theme.OneThemeWithDefaults
import app.ui.extensions.collectInFragment
import author.factory.AuthorComponentFactory
import app.consent.TORR.StZ.R
import de.fenvatec.oneapp.oneapp.onboarding.ui.OnBoardingFragment
import entity.ImageResType
import onboarding.content.OnBoardingContents
import targets.IntentTarget
import targets.NavigateToActivityTarget
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import navigation.IntentLaunchContract
import navigation.NavigationModule
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import onboarding.compose.OnBoarding
import push.PushDialogFragment
import settingsmenu.navigation.ToWebViewDirections

/**
 * Besides showing the pager, this fragment acts as the navigation callback (IntentLaunchContract)
 * that the navigation module calls while the fragment is started.
 */
internal class OnBoardingFragmentImpl : OnBoardingFragment(), IntentLaunchContract {
    internal val viewModel by viewModel<OnBoardingViewModel>()
    private val tracker by inject<NavigationModule>()
    private val pushNotifications by inject<PushNotifications>()
    private val imageRes by inject<AuthorComponentFactory>()

    /**
     * The page order here is the order shown in the pager. The initializer runs at construction
     * and reads the lazily injected factory, so Koin must be able to resolve it before the
     * fragment is created. Each cast throws ClassCastException if the factory returns another
     * content type for that key.
     */
    private val screens = listOfNotNull(
        OnBoardingItem.WelcomeOnBoardingItem(imageRes.createComponent(ImageResType.WELCOME) as OnBoardingContents.WelcomeImage),
        OnBoardingItem.ImageOnBoardingItem(
            imageRes.createComponent(ImageResType.CURRENT) as OnBoardingContents.OnBoardingContent,
            title = R.string.current_title,
            desc = R.string.current_text
        ),
        OnBoardingItem.PushOnBoardingItem(imageRes.createComponent(ImageResType.PUSH) as OnBoardingContents.PushImage),
        OnBoardingItem.ImageOnBoardingItem(
            imageRes.createComponent(ImageResType.RECOMMENDATION) as OnBoardingContents.OnBoardingContent,
            title = R.string.recommendation_title,
            desc = R.string.recommendation_text
        ),
        OnBoardingItem.ImageOnBoardingItem(
            imageRes.createComponent(ImageResType.BOOKMARK) as OnBoardingContents.OnBoardingContent,
            title = R.string.bookmark_title,
            desc = R.string.bookmark_text
        ),
        OnBoardingItem.LoginOnBoardingItem(imageRes.createComponent(ImageResType.Login) as OnBoardingContents.LoginImage),
    )

    /**
     * Returns false when the back stack has nothing to pop.
     */
    fun navigateUp(): Boolean {
        return findNavController().navigateUp()
    }


    /**
     * Callback to act on navigation events. Targets that should be navigated to are opened in a web view.
     *
     * @param target Common data class to abstract navigation intentions aimed towards app views / web views
     * @return True if the call was handled and no further actions are necessary.
     * False if the caller has to handle this callback.
     */
    override fun navigateTo(target: IntentTarget): Boolean {
        // Any activity target counts as handled, even when it is not trusted; only a trusted one
        // opens the web view.
        if (target is NavigateToActivityTarget) {
            if (target.isTrusted) {
                findNavController().navigate(
                    ToWebViewDirections(
                        url = target.url,
                        redirectUrl = target.redirectUrl,
                        toolbarTitle = target.title,
                        enableWebViewNavigation = target.enableWebViewNavigation
                    )
                )
            }
            return true
        }
        // Other target kinds are left to the caller.
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view lifecycle rather than the fragment, so
            // it ends with each destroyed view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))

            // The result goes to PushDialogCallback for this fragment. Registration happens here,
            // before the fragment is started.
            val pushPermissionsLauncher = registerForActivityResult(
                ActivityResultContracts.RequestPermission(), PushDialogCallback(this@OnBoardingFragmentImpl)
            )

            lifecycleScope.launch {
                // Collection runs only while the view is resumed, is cancelled on pause, and
                // restarts on the next resume.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    // Only true login values get through, and the pending push request is cleared
                    // before any dialog or permission request starts.
                    collectInFragment(viewModel.isLoggedIn.filter { it }) {
                        viewModel.setPushRequestPending(false)
                        // The dialog is shown when a rationale is needed or the permission is already granted
                        if (Build.VERSION.SDK_INT >= 33) {
                            // On API 33 and above, a needed rationale shows the dialog, a missing
                            // grant without a rationale asks the system, and a granted permission
                            // shows the dialog. Below 33 the dialog is shown directly.
                            if (requireActivity().shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
                                showPushDialog()
                            } else if (ContextCompat.checkSelfPermission(
                                    requireContext(),
                                    "android.permission.POST_NOTIFICATIONS"
                                ) != PackageManager.PERMISSION_GRANTED
                            ) {
                                pushPermissionsLauncher.launch("android.permission.POST_NOTIFICATIONS")
                            } else {
                                showPushDialog()
                            }
                        } else {
                            showPushDialog()
                        }
                    }
                }
            }

            setContent {
                OneThemeWithDefaults {
                    // goBack records the finished onboarding in the view model before leaving the
                    // screen. The pager always opens on the first page.
                    OnBoarding(
                        viewModel = viewModel,
                        goBack = {
                            viewModel.finishOnboarding()
                            findNavController().navigateUp()
                        },
                        items = screens,
                        pushModule = pushNotifications,
                        initialPage = 0
                    )
                }
            }
        }
    }

    /**
     * Builds the dialog through the child manager's fragment factory by class name, so a custom
     * factory on that manager is used. It is shown without arguments or a tag.
     */
    private fun showPushDialog() {
        val fragmentManager = childFragmentManager
        val context = requireContext()
        val fragmentFactory = fragmentManager.fragmentFactory
        val classLoader = context.classLoader
        // canonicalName is null for local or anonymous classes, and checkNotNull then throws
        // IllegalStateException.
        val canonicalName = checkNotNull(PushDialogFragment::class.java.canonicalName) {
            "Can't instantiate a non canonical class"
        }
        val dialog = fragmentFactory.instantiate(classLoader, canonicalName) as PushDialogFragment
        dialog.arguments = null
        dialog.show(fragmentManager, null)
    }

    override fun onStart() {
        super.onStart()
        // Registration here and removal in onStop bound the navigateTo callbacks to the started
        // period.
        tracker.pushHandler(this)
    }

    override fun onStop() {
        super.onStop()
        tracker.removeHandler(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collectInFragment(viewModel.redirectEventsFlow) { state ->
            if (state) {
                // This only runs for true events. Setting a listener again for the same key
                // replaces the old one, so repeated events do not stack listeners.
                setFragmentResultListener("urlRequestKey", UrlRequestKeyHandler(this))
            }
        }
    }
}
