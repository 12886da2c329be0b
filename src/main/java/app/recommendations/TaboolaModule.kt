/*
 * A Koin module body that registers one shared ArticleSource and one shared AudioPlayerProvider,
 * while each request gets a new PodcastViewModel, or a View qualified by ComposeFrameLayout's
 * class name.
 */
package app.recommendations

import android.view.View
import app.audio.AudioPlayerProvider
import app.data.source.ArticleSource
import app.media.podcast.PodcastViewModel
import org.koin.core.qualifier.named
import audioplayer.ui.ComposeFrameLayout
import org.koin.core.module.Module

/**
 * The factories fetch ArticleSource from the scope only when they run, so the order of these lines
 * is free.
 */
val TaboolaModule: Module.() -> Unit = {
    single<ArticleSource>(definition = AUDIO_PLAYBACK_REGISTRY_FACTORY)
    single<AudioPlayerProvider>(definition = TABOOLA_CLIENT_FACTORY)
    factory<PodcastViewModel>(definition = WIDGET_VIEWMODEL_FACTORY)
    factory<View>(named(ComposeFrameLayout::class.java.name), WIDGET_VIEW_FACTORY)
}
