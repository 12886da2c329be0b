package app.di6

import news.feed.ui.DepartmentPageFragmentImpl
import pn.ParametersHolder
import sn.Scope

object DepartmentPageFragmentFactory : Function2<Scope, ParametersHolder, DepartmentPageFragmentImpl>  {
    override fun invoke(p1: Scope, p2: ParametersHolder) : DepartmentPageFragmentImpl = DepartmentPageFragmentImpl()
}
