package ge

import android.content.Context
import android.webkit.WebView
import app.settings.prefs.PreferenceSource
import de.fenvatec.oneapp.news.embed.impl.ui.EmbedWebViewImpl

/**
 * Creates an [EmbedWebViewImpl] with the [PreferenceSource] taken from the scope.
 *
 * See [EmbedModule].
 */
object EmbedWebViewFactory : Function2<sn.h_2, pn.a_2, EmbedWebViewImpl> {
    override fun invoke(scope: sn.h_2, parameters: pn.a_2): EmbedWebViewImpl {
        val context: Context = parameters.a(0, Context::class)
        val trackingKey: String = parameters.a(1, String::class)
        val webViewSetup: Function1<WebView, Unit>? = parameters.a(2, Function1::class)
        return EmbedWebViewImpl(
            context,
            null,
            scope.a(null, PreferenceSource::class, null),
            trackingKey,
            webViewSetup,
        )
    }
}
