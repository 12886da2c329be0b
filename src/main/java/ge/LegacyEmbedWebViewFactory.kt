package ge

import android.content.Context
import android.util.AttributeSet
import app.settings.prefs.PreferenceSource
import de.fenvatec.oneapp.news.embed.impl.ui.LegacyEmbedWebViewImpl

/**
 * Creates a [LegacyEmbedWebViewImpl] with the [PreferenceSource] taken from the scope.
 *
 * See [EmbedModule].
 */
object LegacyEmbedWebViewFactory : Function2<sn.h_2, pn.a_2, LegacyEmbedWebViewImpl> {
    override fun invoke(scope: sn.h_2, parameters: pn.a_2): LegacyEmbedWebViewImpl {
        val context: Context = parameters.a(0, Context::class)
        val attrs: AttributeSet = parameters.a(1, AttributeSet::class)
        return LegacyEmbedWebViewImpl(
            context,
            attrs,
            scope.a(null, PreferenceSource::class, null),
        )
    }
}
