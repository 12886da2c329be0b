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
// Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": import fragmentflow.refreshTriggers
// Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.settings.IntPref
// Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": import state.StartableState
import tracking.TrackingModule

class ArticleDetailScreenFragment : ArticleDetailFragment() {

    private var adView: View? = null
    private val navArgs by navArgs<ArticleDetailFragmentArgs>()

    // view model
    private val viewModel by viewModel<ArticleDetailViewModel> { parametersOf(navArgs.articleId) }

    private val eventBusLazy = inject<TrackingModule>()
    private val configLazy = inject<ConsentManager>()
    private val adsFactory = inject<Configurator>().value.storage

    // switches to the view model's latest action flow on every trigger
    // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": private val lifecycleFlow = refreshTriggers(this).flatMapLatest {
        // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": viewModel.counterState
    // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": }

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
        // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": (viewModel.lazyDependency.value as? StartableState)?.run { start() }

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
            val count = settingModule.readOr(key, mode)

            settingModule.write(IntPref(), (count + 1))
        }

        // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": collectInFragment(
            // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": fragment = this,
            // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": flow = lifecycleFlow
        // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": ) {
            // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": with(eventBusLazy.value) {
                // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": track(ContentViewEvent(contentAction = it))
            // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": }
            // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": toString()
            // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": ArticleDetailScreenFragment::class.simpleName
            // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": Exception().stackTrace.firstOrNull()?.methodName
        // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": }

        // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": collectInFragment(
            // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": fragment = this,
            // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": flow = viewModel.urlRequestFlow,
            // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": action = {
                // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": if (it) setFragmentResultListener("urlRequestKey") { requestKey, result ->
                    // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": val key = "urlRequestKey"
                    // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": result.run {
                        // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": if (requestKey == key)
                            // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": getString(key)?.let { value ->
                                // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": viewModel.run {
                                    // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": viewModelScope.launch {
                                        // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": handleRedirectCoroutine(value)
                                    // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": }
                                // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": }
                            // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": }
                    // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": }
                // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": }
            // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": }

        // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": )

        collectInFragment(
            flow = configLazy.value.stateFlow,
            collector = { state ->
                if (state) viewModel.clearCacheAndReload()
            })
    }
}
