/*
 * Registers the search feature's bindings in a Koin module. Each binding is built by a definition
 * object that resolves its own dependencies from the scope at lookup time, so registration order
 * here does not matter. Types registered with single share one instance per container. Types
 * registered with factory are rebuilt on every lookup, so each consumer gets its own use case
 * instance. The Config passed to the constructor reaches only the view model definition.
 */
package di

import app.search.nav.SearchNavigationHandler
import app.search.ui.Config
import app.search.ui.SearchViewModel
import app.search.source.SearchDataSource
import de.fenvatec.oneapp.oneapp.search.ui.SearchFragment
import usecase.RecentSearchesProvider as SearchHistoryStore
import usecase.SearchResultsProvider as SearchRequestSource
import usecase.DeleteSearchUseCase as SearchStateStore
import navigation.NetworkMonitor
import org.koin.androidx.fragment.dsl.fragment
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.bind
import domain.SearchRepository

public class SearchDiModule(public val source: Config) : Function1<Module, Unit> {
  public override fun invoke(moduleBuilder: Module) {
    moduleBuilder.single<SearchRepository>(definition = SearchServiceDefinition)
    moduleBuilder.single<SearchDataSource>(definition = CacheDefinition)
    moduleBuilder.factory<SearchRequestSource>(definition = RepositoryDefinition)
    moduleBuilder.factory<SearchHistoryStore>(definition = RemoteRepositoryDefinition)
    moduleBuilder.factory<SearchStateStore>(definition = LocalRepositoryDefinition)
    moduleBuilder.viewModel<SearchViewModel>(definition = SearchViewModelDefinition(source))
    moduleBuilder.fragment<SearchFragment>(definition = SearchFragmentDefinition)
    // bind makes this same single navigation handler instance resolvable as a NetworkMonitor as
    // well.
    moduleBuilder.single<SearchNavigationHandler>(definition = SearchHistoryDefinition) bind
        NetworkMonitor::class
  }
}
