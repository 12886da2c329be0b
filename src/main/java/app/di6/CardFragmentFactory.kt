package app.di6

import news.feed.ui.MyPersonalizedFragmentImpl
import pn.ParametersHolder
import sn.Scope

object CardFragmentFactory : Function2<Scope, ParametersHolder, MyPersonalizedFragmentImpl>  {
    override fun invoke(p1: Scope, p2: ParametersHolder) : MyPersonalizedFragmentImpl = MyPersonalizedFragmentImpl()
}
