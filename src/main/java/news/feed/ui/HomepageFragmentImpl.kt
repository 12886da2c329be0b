/*
 * Hosts the home feed as a Compose screen and, while the view is resumed, watches the push consent
 * flag. When consent is missing, it waits three seconds, refreshes the push config and stores
 * consent. It then shows the push dialog or asks for the notification permission. The view model
 * feeds both FeedScreen and these push calls. onCreateView builds the view and starts the watcher
 * before onViewCreated runs setupCompose and sets the homepage page type menu.
 */
package news.feed.ui

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.analytics.PageSource
import app.article.state.PushPageViewModel
import tracking.TrackingModule
import app.ui2.ForwardingListener
import de.fenvatec.oneapp.news.feed.ui.HomepageFragment
import feed.ui.FeedScreen
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import push.PushDialogFragment as BaseDialogFragment

class HomepageFragmentImpl : HomepageFragment(), PageHost {
    /**
     * Supplies pushModule for the consent flow and is the same instance handed to FeedScreen.
     */
    override val viewModel: PushPageViewModel by viewModel()
    /**
     * Resolved from Koin when the fragment is constructed, not lazily on first use.
     */
    override val feedRouter: TrackingModule = get()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Opts this fragment into options menu callbacks.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Ties the composition to the view lifecycle so it is dropped with the view, not kept
            // until the fragment dies.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            // Registered before the fragment is started, as the result API requires; the grant
            // result is passed to ForwardingListener with this fragment.
            val launcher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.RequestPermission(), ForwardingListener(this@HomepageFragmentImpl),)

            // Launched in the fragment scope, but repeatOnLifecycle on the view owner restarts
            // collection on each resume and cancels it on pause or view destruction.
            this@HomepageFragmentImpl.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    // collectLatest cancels the pending delay when a new value arrives, so each
                    // emission restarts the three second wait, and pausing within it drops the
                    // prompt.
                    viewModel.pushModule.isPushConsentGiven().collectLatest {
                        // Give the screen a moment before any push prompt appears
                        delay(3000)

                        // if the push is enabled do nothing
                        // if it is not, ask user to allow it
                        if (!it) {
                            // Consent is stored as true right after the refresh, before the dialog
                            // or system prompt has any outcome; the refresh result is ignored.
                            viewModel.pushModule.refreshPushConfig().also {
                                viewModel.pushModule.persistPushConsent(true)
                            }


                            // The runtime notification permission only exists from Android 13 on.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                // Cases are tried in order: rationale first, then a missing grant,
                                // then the already granted case.
                                when {
                                    // On Android this is true once the user has denied the
                                    // permission without blocking further prompts.
                                    requireActivity().shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS) -> {
                                        // A rationale is due: show the push dialog instead of the system prompt
                                        val fragmentManager = childFragmentManager
                                        // Built through the fragment factory, the same path the
                                        // fragment manager uses to recreate it.
                                        val dialog = fragmentManager.fragmentFactory.instantiate(
                                            requireContext().classLoader,
                                            checkNotNull(BaseDialogFragment::class.java.canonicalName) { "Can't instantiate a non canonical class" },
                                        ) as BaseDialogFragment
                                        // The dialog gets no arguments.
                                        dialog.arguments = null
                                        // Shown on the child manager with no tag, so it is owned
                                        // by this fragment and cannot be looked up by tag.
                                        dialog.show(fragmentManager, null)
                                    }

                                    // Reached only when no rationale is due.
                                    ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) != android.content.pm.PackageManager.PERMISSION_GRANTED -> {
                                        // Not granted yet: ask the system for the permission
                                        launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
                                    }

                                    else -> {
                                        // Permission already granted: show the push dialog
                                        val fragmentManager = childFragmentManager
                                        val dialog = fragmentManager.fragmentFactory.instantiate(
                                            requireContext().classLoader,
                                            checkNotNull(BaseDialogFragment::class.java.canonicalName) { "Can't instantiate a non canonical class" },
                                        ) as BaseDialogFragment
                                        dialog.arguments = null
                                        dialog.show(fragmentManager, null)
                                    }
                                }


                            } else {
                                // Below Android 13 there is no runtime notification permission, so
                                // the dialog is shown directly.
                                val fragmentManager = childFragmentManager
                                val dialog = fragmentManager.fragmentFactory.instantiate(
                                    requireContext().classLoader,
                                    checkNotNull(BaseDialogFragment::class.java.canonicalName) { "Can't instantiate a non canonical class" },
                                ) as BaseDialogFragment
                                dialog.arguments = null
                                dialog.show(fragmentManager, null)
                            }

                        }
                    }
                }
            }


            setContent {
                FeedScreen(viewModel = viewModel)
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after the view exists, then the menu is set up for the homepage page source.
        setupCompose()

        setupPageTypeMenu(PageSource.Homepage)
    }

    override fun onOpen() {
    }

}
