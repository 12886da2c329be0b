package app.recommendations

import app.audio.AudioPlayerProvider
import app.audio.AudioPlayerProviderImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Creates the audio player provider. */
val TABOOLA_CLIENT_FACTORY: (Scope, ParametersHolder) -> AudioPlayerProvider = { scope, _ ->
    val context = scope.androidContext()
    AudioPlayerProviderImpl(
        context = context
    )
}
