package app.mybrand.di

import app.tabs2.BrandViewModel
import de.fenvatec.oneapp.mybrand.ui.MyBrandFragment
import de.fenvatec.oneapp.oneapp.mybrand.ui.MyBrandFragmentImpl
import mybrand.MybrandModule
import org.koin.androidx.fragment.dsl.fragment
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import tracking.TrackingModule

class MyBrandModule(
    private val brandTabs: MybrandModule.MybrandConfig
): (Module) -> Unit {

    override fun invoke(module: Module) {
        with(module) {
            // Held out until "Saved articles and the my-brand tab: bookmarks, read history, and the tab that holds them with the personalised feed": single<CallbackHandler> { CallbackAdapter() } (neither class stands anywhere in the tree)
            viewModel { BrandViewModel(get<TrackingModule>(), brandTabs) }

            fragment<MyBrandFragment> { MyBrandFragmentImpl() }
        }
    }

}
