/*
 * Builds an EmbedWebViewImpl from three positional parameters in order: context, tracking key, and
 * a setup callback taking a String. It passes null as the attribute set.
 */
package ge

import android.content.Context
import android.webkit.WebView
import app.settings.prefs.PreferenceSource
import de.fenvatec.oneapp.news.embed.impl.ui.EmbedWebViewImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates an [EmbedWebViewImpl] with the [PreferenceSource] taken from the scope.
 *
 * See [EmbedModule].
 */
object EmbedWebViewFactory : Function2<Scope, ParametersHolder, EmbedWebViewImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EmbedWebViewImpl {
        val context: Context = parameters.elementAt(0, Context::class)
        val trackingKey: String = parameters.elementAt(1, String::class)
        val webViewSetup: Function1<String, Unit> = parameters.elementAt(2, Function1::class)
        // The PreferenceSource comes from the same Koin scope, and resolution fails if none is
        // defined there.
        return EmbedWebViewImpl(
            context,
            null,
            scope.get(PreferenceSource::class),
            trackingKey,
            webViewSetup,
        )
    }
}
