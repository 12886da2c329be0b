/*
 * Shows a page in a WebView with JavaScript and DOM storage enabled, following the app's dark-mode
 * preference, and swaps the page for an error view whenever the view model's currentUrl flow holds
 * an error. When the binding is released, the WebView history is stored in the view model's
 * SavedStateHandle, and onViewCreated restores it before falling back to loading the start URL.
 * With web view navigation enabled, a handler pushed onto the navigation module makes back presses
 * step through page history. Each URL emitted on urlRequests is returned as a fragment result,
 * followed by a back navigation.
 */
package news.web.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import app.settings.prefs.PreferenceSource
import app.ui.extensions.collectInFragment
import app.web.HasTitle
import app.web.WebViewPool
import de.fenvatec.oneapp.core.shared.ui.binding.requireBinding
import de.fenvatec.oneapp.core.shared.ui.binding.viewBinding
import de.fenvatec.oneapp.core.shared.ui.binding.BindingHolder
import de.fenvatec.oneapp.oneapp.webview.impl.databinding.FragmentWebViewBinding
import de.fenvatec.oneapp.oneapp.webview.ui.WebViewFragment
import targets.IntentTarget
import kotlinx.coroutines.launch
import navigation.IntentLaunchContract
import navigation.NavigationModule
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

private const val HISTORY_STATE_BUNDLE_KEY = "history"
private const val URL_REQUEST_KEY = "urlRequestKey"

class WebViewFragmentImpl : WebViewFragment(), BindingHolder<FragmentWebViewBinding>, HasTitle {
    /**
     * Koin passes the navigation argument URL and toolbar title to the view model's constructor,
     * in that order.
     */
    val viewModel: WebViewModel by viewModel {
        parametersOf(
            args.url,
            args.toolbarTitle,
        )
    }
    override val binding by viewBinding(FragmentWebViewBinding::inflate)
    private val webViewPool: WebViewPool by inject()
    private val navArgs by navArgs<WebViewFragmentArgs>()
    private val navigationModule: NavigationModule by inject()
    private val darkModeRepository: PreferenceSource by inject()

    override val title get() = viewModel.title

    /**
     * Stores the WebView's back/forward history in the SavedStateHandle so that it outlives this
     * view; onViewCreated reads it back under the same key.
     */
    override fun releaseBinding(binding: FragmentWebViewBinding) {
        val webViewState = Bundle()
        binding.webview.saveState(webViewState)
        viewModel.savedStateHandle[HISTORY_STATE_BUNDLE_KEY] = webViewState
    }

    /**
     * navigateTo never claims a target; only back presses are handled here.
     */
    private val backPressHandler: IntentLaunchContract =
        object : IntentLaunchContract {
            override fun navigateTo(target: IntentTarget): Boolean = false

            override fun handleBack(): Boolean {
                // The binding is read as nullable because a back press may arrive when no view
                // exists; in that case, or when there is no page history, false is returned so the
                // press is not consumed.
                val webView = binding?.webview
                return if (webView?.canGoBack() == true) {
                    webView.goBack()
                    true
                } else {
                    false
                }
            }
        }

    private val args: WebViewFragmentArgs
        get() = navArgs

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return requireBinding().root
    }

    override fun onDestroyView() {
        // This removal mirrors the push in onViewCreated and is guarded by the same flag, so the
        // handler is removed only if it was pushed.
        if (args.enableWebViewNavigation) {
            navigationModule.removeHandler(backPressHandler)
        }
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        if (args.enableWebViewNavigation) {
            navigationModule.pushHandler(backPressHandler)
        }
        val binding = requireBinding()
        with(binding.webview) {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // Only pages that provide their own dark theme are darkened; the page is not
            // recoloured automatically.
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
                WebSettingsCompat.setForceDarkStrategy(
                    settings,
                    WebSettingsCompat.DARK_STRATEGY_WEB_THEME_DARKENING_ONLY,
                )
            }
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                // Every emitted preference value switches forced dark on or off, for as long as
                // the fragment collects.
                collectInFragment(darkModeRepository.observe()) { darkModeEnabled ->
                    WebSettingsCompat.setForceDark(
                        settings,
                        if (darkModeEnabled) {
                            WebSettingsCompat.FORCE_DARK_ON
                        } else {
                            WebSettingsCompat.FORCE_DARK_OFF
                        },
                    )
                }
            }
            if (!args.enableWebViewNavigation) {
                // Never use cache when web view navigation is disabled
                settings.cacheMode = WebSettings.LOAD_NO_CACHE
            }
            // Restore or load the page only if our client was not attached to this web view before
            val hasArticleClient = WebViewFeature.isFeatureSupported(WebViewFeature.GET_WEB_VIEW_CLIENT) &&
                WebViewCompat.getWebViewClient(this) is ArticleWebViewClient
            // A new client is set on every view creation, so the check above must run before this
            // assignment or it would always find an ArticleWebViewClient.
            webViewClient = ArticleWebViewClient(viewModel, args.redirectUrl)
            if (!hasArticleClient) {
                val history = viewModel.savedStateHandle.get<Bundle>(HISTORY_STATE_BUNDLE_KEY)
                // An empty or missing history bundle is skipped rather than restored.
                if (history != null && !history.isEmpty) {
                    restoreState(history)
                }
                // The start URL is loaded only when restoring history left the WebView without a
                // URL, so a restored page is not replaced.
                if (url.isNullOrBlank()) {
                    loadUrl(viewModel.url)
                }
            }
        }

        // Despite its name, this flow carries an error model: null shows the WebView and hides the
        // error view, while non-null hides the WebView and shows the error.
        collectInFragment(viewModel.currentUrl) { error ->
            if (error == null) {
                binding.errorView.hide()
            } else {
                binding.errorView.showError(error)
            }
            binding.webview.isVisible = error == null
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs on the view lifecycle scope, so requests emitted while no view
            // exists are not handled here.
            viewModel.urlRequests.collect { url ->
                val bundle = Bundle()
                bundle.putString(URL_REQUEST_KEY, url)
                setFragmentResult(URL_REQUEST_KEY, bundle)
                // When no registered handler consumes the back press, the activity's own back
                // handling closes the screen.
                if (navigationModule.handleBack().not()) {
                    activity?.onBackPressed()
                }
            }
        }
    }
}
