/*
 * Creates a fresh PodcastViewModel for each request, pairing the PodcastPlaceholder the caller
 * supplies with the scope's single ArticleSource as its audio player module.
 */
package app.recommendations

import app.data.source.ArticleSource
import app.media.podcast.PodcastViewModel
import app.podcast.PodcastPlaceholder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The placeholder must be the first Koin parameter, so a missing or differently typed argument
 * makes resolution fail.
 */
val WIDGET_VIEWMODEL_FACTORY: (Scope, ParametersHolder) -> PodcastViewModel = { scope,
                                                                              (
                                                                                  placeholder: PodcastPlaceholder
                                                                              ),
    ->
    PodcastViewModel(
        podcastPlaceholder = placeholder,
        audioPlayerModule = scope.get<ArticleSource>()
    )
}
