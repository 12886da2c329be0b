package app.recommendations

import app.audio.AudioPlayerProvider
import app.audio.AudioPlayerProviderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Creates the audio player provider. */
val TABOOLA_CLIENT_FACTORY: (Scope, ParametersHolder) -> AudioPlayerProvider = { scope, _ ->
    val taboolaAdapter = com.taboola.android.utils.a_2.b(scope)
    AudioPlayerProviderImpl(
        taboolaAdapter = taboolaAdapter
    )
}
