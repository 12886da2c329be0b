/*
 * Holds podcast player state for the UI. A fixed sample episode sits in an eagerly started state
 * flow. Each episode it emits is turned into player controls through the article source by a
 * hand-written Flow and FlowCollector pair that behaves like a map. Both state flows start at
 * null, and a null episode always maps to null controls.
 */
package app.media.podcast

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.source.ArticleSource
import app.podcast.PlaybackItem
import app.podcast.PlayerControls
import app.podcast.PodcastPlaceholder
import app.podcast.SampleEpisodes
import app.ui.extensions.SharingStarts
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn

class PodcastViewModel(
    podcastPlaceholder: PodcastPlaceholder,
    private val audioPlayerModule: ArticleSource,
) : ViewModel() {

    /**
     * Because sharing starts eagerly, this flow collects right away in viewModelScope. It moves
     * from its initial null to episode1 without waiting for any subscriber.
     */
    val placeholderState = flowOf(
        SampleEpisodes.episode1
    )
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            null,
        )

    /**
     * This property must stay below placeholderState, because property initializers run in order
     * and the mapper captures that flow when it is constructed. The result stays null until the
     * first mapped value arrives.
     */
    val podcastState = PodcastFlowMapper(placeholderState, this).stateIn(
        viewModelScope,
        SharingStarts.whileSubscribed(),
        null
    )

    /**
     * Each collect call subscribes to the source again and wraps the downstream collector, so
     * every emitted episode is converted before it reaches the downstream collector.
     */
    class PodcastFlowMapper(
        val source: Flow<PlaybackItem.PodcastEpisode?>,
        val viewModel: PodcastViewModel
    ): Flow<PlayerControls?> {
        override suspend fun collect(collector: FlowCollector<PlayerControls?>) {
            source.collect(PodcastFlowMapperCollector(collector, viewModel))
        }

        class PodcastFlowMapperCollector(
            val collector: FlowCollector<PlayerControls?>,
            val viewModel: PodcastViewModel
        ): FlowCollector<PlaybackItem.PodcastEpisode?> {
            /**
             * A null episode is passed on as null without calling getArticle. A non-null episode
             * is converted by the view model's audioPlayerModule.
             */
            override suspend fun emit(value: PlaybackItem.PodcastEpisode?) {
                collector.emit(value?.let {
                    viewModel.audioPlayerModule.getArticle(it)
                })
            }
        }
    }

}
