package app.di4

import com.taboola.android.utils.a_2
import localnews.LocalNewsRepository
import localnews.TaboolaSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TaboolaDefinition : Function2<Scope, ParametersHolder, LocalNewsRepository> {
    override fun invoke(
        viewModel: Scope,
        viewModelChildrenScope: ParametersHolder
    ): LocalNewsRepository {
        return TaboolaSource(a_2.b(viewModel), viewModel.get())
    }
}
