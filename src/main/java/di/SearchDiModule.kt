package di

import app.search.nav.SearchNavigationHandler
import app.search.ui.Config
import app.search.ui.SearchViewModel
import datasource.SearchDataSource
import de.fenvatec.oneapp.oneapp.search.ui.SearchFragment
import domain.SearchHistoryStore
import domain.SearchRequestSource
import domain.SearchStateStore
import network.NetworkMonitor
import org.koin.androidx.fragment.dsl.fragment
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.bind
import repository.SearchRepository

public class SearchDiModule(public val source: Config) : Function1<Module, Unit> {
  public override fun invoke(moduleBuilder: Module) {
    moduleBuilder.single<SearchRepository>(definition = SearchServiceDefinition)
    moduleBuilder.single<SearchDataSource>(definition = CacheDefinition)
    moduleBuilder.factory<SearchRequestSource>(definition = RepositoryDefinition)
    moduleBuilder.factory<SearchHistoryStore>(definition = RemoteRepositoryDefinition)
    moduleBuilder.factory<SearchStateStore>(definition = LocalRepositoryDefinition)
    moduleBuilder.viewModel<SearchViewModel>(definition = SearchViewModelDefinition(source))
    moduleBuilder.fragment<SearchFragment>(definition = SearchFragmentDefinition)
    moduleBuilder.single<SearchNavigationHandler>(definition = SearchHistoryDefinition) bind
        NetworkMonitor::class
  }
}
