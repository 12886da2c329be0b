package app.mybrand.di

import app.tabs2.BrandViewModel
import de.fenvatec.oneapp.mybrand.ui.MyBrandFragment
import de.fenvatec.oneapp.oneapp.mybrand.ui.MyBrandFragmentImpl
import mybrand.MybrandModule
import org.koin.androidx.fragment.dsl.fragment
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import tracking.TrackingModule

/**
 * Typed as (Module) -> Unit so an instance can be applied to a Koin module.
 */
class MyBrandModule(
    private val brandTabs: MybrandModule.MybrandConfig
): (Module) -> Unit {

    override fun invoke(module: Module) {
        with(module) {
            // Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": single<CallbackHandler> { CallbackAdapter() } (neither class stands anywhere in the tree)
            viewModel { BrandViewModel(get<TrackingModule>(), brandTabs) }

            // fragment registers a factory, so each request builds a new MyBrandFragmentImpl.
            fragment<MyBrandFragment> { MyBrandFragmentImpl() }
        }
    }

}
