/*
 * Fills the given Koin module with the author feature's bindings. Each binding is keyed by the
 * type in its type argument, so consumers must ask for that type, and each is built by a
 * definition object from this package. The single bindings are created once and shared. The
 * SavedArticlesSource factory creates a new instance for every request. The view model and
 * fragment bindings use Koin's AndroidX DSL.
 */
package author.di

import app.navigation2.AppModuleContract
import app.author.ui.AuthorViewModel
import app.author.AuthorPage
import app.flows.FlowProvider
import de.fenvatec.oneapp.oneapp.author.ui.AuthorFragment
import news.authorarticles.AuthorArticlesModule
import news.query.SavedArticlesSource
import org.koin.androidx.fragment.dsl.fragment
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object AuthorModule : (Module) -> Unit {
    override fun invoke(authorModule: Module) {
        // Module
        authorModule.single<AppModuleContract>(
            definition = AuthorStoreDefinition
        )
        authorModule.single<AuthorArticlesModule>(
            definition = AuthorServiceDefinition
        )
        authorModule.single<FlowProvider<AuthorPage, String>>(
            definition = AuthorApiDefinition
        )
        authorModule.factory<SavedArticlesSource>(
            definition = AuthorFactoryDefinition
        )
        authorModule.viewModel<AuthorViewModel>(
            definition = AuthorViewModelDefinition
        )
        authorModule.fragment<AuthorFragment>(
            definition = AuthorFragmentDefinition
        )
    }
}
