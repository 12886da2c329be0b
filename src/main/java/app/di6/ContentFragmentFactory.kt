/*
 * Returns a new BrandPlusFragmentImpl on each call; scope and parameters are ignored, so nothing
 * reaches its constructor.
 */
package app.di6

import news.feed.ui.BrandPlusFragmentImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContentFragmentFactory : Function2<Scope, ParametersHolder, BrandPlusFragmentImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): BrandPlusFragmentImpl {
        return BrandPlusFragmentImpl()
    }
}
