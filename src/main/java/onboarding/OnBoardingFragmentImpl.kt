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
import entity.ImageRes
import entity.ImageResType
import intents.IntentTarget
import intents.NavigateToActivityTarget
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import navigation.IntentLaunchContract
import navigation.NavigationModule
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import push.PushDialogFragment
import settingsmenu.navigation.ToWebViewDirections

internal class OnBoardingFragmentImpl : OnBoardingFragment(), IntentLaunchContract {
    private val viewModel by viewModel<OnBoardingViewModel>()
    private val tracker by inject<NavigationModule>()
    private val pushNotifications by inject<PushNotifications>()
    private val imageRes by inject<AuthorComponentFactory>()
    private val generalRes = imageRes.createComponent(ImageResType.GENERAL) as ImageRes.GeneralScreenRes

    private val screens = listOfNotNull(
        OnBoardingItem.WelcomeOnBoardingItem(imageRes.createComponent(ImageResType.WELCOME) as ImageRes.WelcomeScreenRes),
        OnBoardingItem.ImageOnBoardingItem(
            imageRes.createComponent(ImageResType.CURRENT) as ImageRes.ImageScreenRes,
            title = R.string.current_title,
            text = R.string.current_text
        ),
        OnBoardingItem.PushOnBoardingItem(imageRes.createComponent(ImageResType.PUSH) as ImageRes.PushScreenRes),
        OnBoardingItem.ImageOnBoardingItem(
            imageRes.createComponent(ImageResType.RECOMMENDATION) as ImageRes.ImageScreenRes,
            title = R.string.recommendation_title,
            text = R.string.recommendation_text
        ),
        OnBoardingItem.ImageOnBoardingItem(
            imageRes.createComponent(ImageResType.BOOKMARK) as ImageRes.ImageScreenRes,
            title = R.string.bookmark_title,
            text = R.string.bookmark_text
        ),
        OnBoardingItem.LoginOnBoardingItem(imageRes.createComponent(ImageResType.Login) as ImageRes.LoginScreenRes),
    )

    override fun navigateUp(): Boolean {
        return findNavController().navigateUp()
    }


    /**
     * Callback to act on navigation events. Targets that should be navigated to are opened in a web view.
     *
     * @param target Common data class to abstract navigation intentions aimed towards app views / web views
     * @return True if the call was handled and no further actions are necessary.
     * False if the caller has to handle this callback.
     */
    override fun launchIntentTarget(target: IntentTarget): Boolean {
        if (target is NavigateToActivityTarget) {
            if (target.shouldNavigate) {
                findNavController().navigate(
                    ToWebViewDirections(
                        url = target.url,
                        redirect = target.redirectUrl,
                        actionId = target.actionId,
                        profileEnabled = target.enableWebViewNavigation
                    )
                )
            }
            return true
        }
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))

            val pushPermissionsLauncher = registerForActivityResult(
                ActivityResultContracts.RequestPermission(), PushDialogCallback(this@OnBoardingFragmentImpl)
            )

            lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    collectInFragment(viewModel.isLoggedIn.filter { it }) {
                        viewModel.setPushRequestPending(false)
                        // The dialog is shown when a rationale is needed or the permission is already granted
                        if (Build.VERSION.SDK_INT >= 33) {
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
                    OnBoardingContent(
                        generalRes = generalRes,
                        viewModel = viewModel,
                        onFinishOnboarding = {
                            viewModel.onFinishOnboarding()
                            findNavController().navigateUp()
                        },
                        pages = screens,
                        onScreenChange = pushNotifications::setRecentOnboardingPage
                    )
                }
            }
        }
    }

    private fun showPushDialog() {
        val fragmentManager = childFragmentManager
        val context = requireContext()
        val fragmentFactory = fragmentManager.fragmentFactory
        val classLoader = context.classLoader
        val canonicalName = checkNotNull(PushDialogFragment::class.java.canonicalName) {
            "Can't instantiate a non canonical class"
        }
        val dialog = fragmentFactory.instantiate(classLoader, canonicalName) as PushDialogFragment
        dialog.arguments = null
        dialog.show(fragmentManager, null)
    }

    override fun onStart() {
        super.onStart()
        tracker.register(this)
    }

    override fun onStop() {
        super.onStop()
        tracker.unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collectInFragment(viewModel.urlRequestPending) { state ->
            if (state) {
                setFragmentResultListener("urlRequestKey", UrlRequestKeyHandler(this))
            }
        }
    }
}
