/*
 * Builds the View bound under the LegacyEmbedWebView class-name qualifier. It takes the Context at
 * index 0 and the AttributeSet at index 1, which callers must pass in that order.
 */
package ge

import android.content.Context
import android.util.AttributeSet
import app.settings.prefs.PreferenceSource
import de.fenvatec.oneapp.news.embed.impl.ui.LegacyEmbedWebViewImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates a [LegacyEmbedWebViewImpl] with the [PreferenceSource] taken from the scope.
 *
 * See [EmbedModule].
 */
object LegacyEmbedWebViewFactory : Function2<Scope, ParametersHolder, LegacyEmbedWebViewImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LegacyEmbedWebViewImpl {
        val context: Context = parameters.elementAt(0, Context::class)
        val attrs: AttributeSet = parameters.elementAt(1, AttributeSet::class)
        return LegacyEmbedWebViewImpl(
            context,
            attrs,
            scope.get(PreferenceSource::class),
        )
    }
}
