/*
 * Shows the article detail screen as a Compose view inside a fragment, with a view model keyed by
 * the article id from the navigation arguments. While composing, the fragment builds one ad view
 * the first time the screen supplies placement values, then hands back that same view on later
 * requests. Once the view exists, it raises a stored counter and tracks a content-view event for
 * each value the view model's counter state emits after every appearance trigger. It also
 * registers a fragment-result listener whenever a URL request emits true, and reloads when the
 * consent manager's state flow emits true.
 */
package articledetail

import app.analytics.ContentViewEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import news.articledetail.ArticleDetailFragmentArgs
import app.rating.ui.ArticleDetailScreen
import bridge.Configurator
import app.consent2.ConsentManager
import de.fenvatec.oneapp.news.article.ui.ArticleDetailFragment
import app.ui.extensions.collectInFragment
import app.ui.fragment.appearances as refreshTriggers
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.settings.IntPref
// Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": import state.StartableState
import tracking.TrackingModule

class ArticleDetailScreenFragment : ArticleDetailFragment() {

    /**
     * Cached ad view, returned as is on later provider calls, so the view is built only while this
     * is still null.
     */
    private var adView: View? = null
    private val navArgs by navArgs<ArticleDetailFragmentArgs>()

    // view model
    private val viewModel by viewModel<ArticleDetailViewModel> { parametersOf(navArgs.articleId) }

    private val eventBusLazy = inject<TrackingModule>()
    private val configLazy = inject<ConsentManager>()
    /**
     * Read eagerly when the fragment is constructed, unlike the two lazy injections above; a null
     * value leaves the ad slot empty.
     */
    private val adsFactory = inject<Configurator>().value.storage

    // switches to the view model's latest action flow on every trigger
    private val lifecycleFlow = refreshTriggers().flatMapLatest {
        // Each new trigger cancels the collection started by the previous one, so only one
        // collection of counterState is active at a time.
        viewModel.counterState
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        @Suppress("DEPRECATION")
        setHasOptionsMenu(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The composition is disposed when the view lifecycle is destroyed, not when the fragment
        // itself is.
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(
                    viewLifecycleOwner
                )
            )

            setContent {
                ArticleDetailScreen(
                    viewModel = viewModel,
                    taboolaViewProvider = { value ->
                        if (value == null) {
                            null
                        } else {
                            // The page URL and type are saved before settings is read; if storage
                            // or settings is null the chain skips creation, adView stays null and
                            // the provider returns null.
                            adView ?: run {
                                adsFactory?.run {
                                    save(
                                        value.pageURL,
                                        value.pageType
                                    )
                                    settings
                                }
                                    ?.run {
                                        adView = createView(
                                            requireContext(),
                                            value.placementName,
                                            value.mode
                                        )
                                        // Dark mode is passed as the string "true" or "false".
                                        classicUnit?.setUnitExtraProperties(
                                            hashMapOf(
                                                "darkMode" to value.isDarkMode.toString()
                                            )
                                        )
                                        fetchContent()
                                        setClickListener(value.onItemClicked)
                                    }
                                adView
                            }
                        }
                    })
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": (viewModel.lazyDependency.value as? StartableState)?.run { start() }

    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        viewModel.run {
            val key = IntPref()

            val mode = 0
            // Falls back to 0 when nothing is stored, so the first view creation writes 1 and each
            // later one adds one.
            val count = settingModule.readOr(key, mode)

            settingModule.write(IntPref(), (count + 1))
        }

        collectInFragment(
            fragment = this,
            flow = lifecycleFlow
        ) {
            // Every value emitted after a trigger becomes exactly one ContentViewEvent.
            with(eventBusLazy.value) {
                track(ContentViewEvent(it))
            }
        }

        // A true emission registers the listener for "urlRequestKey" again, replacing the previous
        // listener for that key; a false emission registers nothing.
        collectInFragment(
            fragment = this,
            flow = viewModel.urlRequestFlow,
            action = {
                if (it) setFragmentResultListener("urlRequestKey") { requestKey, result ->
                    val key = "urlRequestKey"
                    result.run {
                        // Results lacking a string under the same key are ignored.
                        if (requestKey == key)
                            getString(key)?.let { value ->
                                viewModel.run {
                                    // Runs in the view model's scope, so the redirect can finish
                                    // after this fragment's view is gone.
                                    viewModelScope.launch {
                                        handleRedirectCoroutine(value)
                                    }
                                }
                            }
                    }
                }
            }

        )

        // Only a true state clears the cache and reloads; false states are ignored.
        collectInFragment(
            flow = configLazy.value.stateFlow,
            collector = { state ->
                if (state) viewModel.clearCacheAndReload()
            })
    }
}
