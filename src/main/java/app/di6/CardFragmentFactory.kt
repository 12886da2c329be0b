/*
 * Koin definition with no dependencies that returns a new MyPersonalizedFragmentImpl; FeedModule
 * registers it as the BasePageFragment factory.
 */
package app.di6

import news.feed.ui.MyPersonalizedFragmentImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CardFragmentFactory : Function2<Scope, ParametersHolder, MyPersonalizedFragmentImpl>  {
    override fun invoke(p1: Scope, p2: ParametersHolder) : MyPersonalizedFragmentImpl = MyPersonalizedFragmentImpl()
}
