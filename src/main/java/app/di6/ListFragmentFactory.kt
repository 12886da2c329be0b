/*
 * Returns a new HomepageFragmentImpl each time; scope and parameters are ignored, so the fragment
 * receives no constructor dependencies.
 */
package app.di6

import news.feed.ui.HomepageFragmentImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ListFragmentFactory : Function2<Scope, ParametersHolder, HomepageFragmentImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): HomepageFragmentImpl {
        return HomepageFragmentImpl()
    }
}
