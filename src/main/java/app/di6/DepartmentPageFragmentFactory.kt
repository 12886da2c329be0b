/*
 * Koin definition with no dependencies that returns a new DepartmentPageFragmentImpl each time;
 * FeedModule registers it as the DepartmentPageFragment factory.
 */
package app.di6

import news.feed.ui.DepartmentPageFragmentImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DepartmentPageFragmentFactory : Function2<Scope, ParametersHolder, DepartmentPageFragmentImpl>  {
    override fun invoke(p1: Scope, p2: ParametersHolder) : DepartmentPageFragmentImpl = DepartmentPageFragmentImpl()
}
