package app.recommendations

import ad.ArticleDataSource
import app.audio.AudioPlayerProvider
import app.audio.playback.AudioPlaybackRegistry
import app.data.source.ArticleSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Creates the audio playback registry. */
val AUDIO_PLAYBACK_REGISTRY_FACTORY: (Scope, ParametersHolder) -> ArticleSource = {
    scope,
    _
    ->
    val audioPlayerProvider = scope.get<AudioPlayerProvider>()
    val articleSource = scope.get<ArticleDataSource>()
    AudioPlaybackRegistry(
        basePlayerModule = articleSource,
        audioPlayerProvider = audioPlayerProvider
    )
}
