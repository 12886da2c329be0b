/*
 * Koin definition with no dependencies that returns a new NewsTickerFragmentImpl; FeedModule
 * registers it as the NewsTickerFragment factory.
 */
package app.di6

import news.feed.ui.NewsTickerFragmentImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NewsTickerFragmentFactory : Function2<Scope, ParametersHolder, NewsTickerFragmentImpl>  {
    override fun invoke(p1: Scope, p2: ParametersHolder) : NewsTickerFragmentImpl = NewsTickerFragmentImpl()
}
