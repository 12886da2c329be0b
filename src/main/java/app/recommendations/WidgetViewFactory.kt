/*
 * Builds a MiniPlayerView from the Context and AttributeSet given as Koin parameters, with the
 * scope's ArticleSource as its audio player module.
 */
package app.recommendations

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.data.source.ArticleSource
import media.audioplayer.ui.MiniPlayerView
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Callers must pass context first and attrs second, or destructuring fails.
 */
val WIDGET_VIEW_FACTORY: (Scope, ParametersHolder) -> View = { scope, (context: Context, attrs: AttributeSet) ->
    MiniPlayerView(
        context = context,
        attrs = attrs,
        audioPlayerModule = scope.get<ArticleSource>()
    )
}
