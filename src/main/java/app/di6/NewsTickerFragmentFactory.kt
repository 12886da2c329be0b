package app.di6

import news.feed.ui.NewsTickerFragmentImpl
import pn.ParametersHolder
import sn.Scope

object NewsTickerFragmentFactory : Function2<Scope, ParametersHolder, NewsTickerFragmentImpl>  {
    override fun invoke(p1: Scope, p2: ParametersHolder) : NewsTickerFragmentImpl = NewsTickerFragmentImpl()
}
