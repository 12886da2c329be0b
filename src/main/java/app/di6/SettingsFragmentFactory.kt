/*
 * Returns a new TopicPageFragmentImpl on every call; scope and parameters are ignored, so no
 * dependencies reach its constructor.
 */
package app.di6

import news.feed.ui.TopicPageFragmentImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SettingsFragmentFactory : Function2<Scope, ParametersHolder, TopicPageFragmentImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): TopicPageFragmentImpl {
        return TopicPageFragmentImpl()
    }
}
