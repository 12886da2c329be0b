/*
 * Declares the feed's Koin bindings and maps each requested type to one definition object. Four
 * are singles: ArticleRepository, ItemStore, SessionRepository and BookmarkStore. All the others
 * are factories, so every request gets a new instance that shares those singles. The
 * collapsed-groups chain runs from SettingsStore to SessionRepository to BookmarkStore, and from
 * there to FavoritesSource and RefreshSource.
 */
package app.di6

import app.article.state.DepartmentPageViewModel
import app.article.state.FeedViewModel
import app.article.state.NewsTickerViewModel
import app.article.state.PersonalizedFeedViewModel
import app.article.state.PushPageViewModel
import app.article.state.TopicPageViewModel
import app.session.ItemStore
import app.session.SessionRepository
import app.source.ArticleSource
import app.source.CategoryLookup
import app.source.CategorySource
import app.source.ConfigSource
import app.source.FavoritesSource
import app.source.PageSource
import app.source.RefreshSource
import app.source.StateSource
import de.fenvatec.oneapp.news.feed.ui.BrandPlusFragment
import de.fenvatec.oneapp.news.feed.ui.DepartmentPageFragment
import de.fenvatec.oneapp.news.feed.ui.HomepageFragment
import de.fenvatec.oneapp.news.feed.ui.NewsTickerFragment
import de.fenvatec.oneapp.news.feed.ui.TopicPageFragment
import news.common.data.ArticleRepository
import news.common.data.BookmarkStore
import org.koin.core.module.Module
import page.fragment.BasePageFragment

object FeedModule : Function1<Module, Unit>  {
    /**
     * Declaration order does not matter, because Koin resolves each dependency only when the
     * definition runs. By then every binding in this module and any others loaded with it must
     * exist, or the get call throws.
     */
    override fun invoke(p1: Module) {
	// The type argument is the key callers request. The definition may return a subtype, because
	// Function2 is covariant in its result, so a mismatch fails at compile time.
	p1.single<ArticleRepository>(definition = RepositoryFactory)
	p1.single<ItemStore>(definition = CacheClientSingleFactory)
	p1.single<SessionRepository>(definition = ArticleRepositorySingleFactory)
	p1.single<BookmarkStore>(definition = FeedStoreSingleFactory)
	// A factory definition builds a fresh provider on each request, while the BookmarkStore it
	// receives stays the single instance.
	p1.factory<FavoritesSource>(definition = ArticleMapperFactory)
	p1.factory<RefreshSource>(definition = ArticleListFactory)
	p1.factory<StateSource>(definition = ArticleViewModelFactory2)
	p1.factory<ConfigSource>(definition = TopicMapperFactory)
	p1.factory<CategorySource>(definition = TopicListFactory)
	p1.factory<PageSource>(definition = RemoteFeedSourceFactory)
	p1.factory<ArticleSource>(definition = FeedCacheFactory)
	p1.factory<CategoryLookup>(definition = FeedWithTrackingFactory)
	// View models are factories, so two screens never share one instance or its state.
	p1.factory<FeedViewModel>(definition = HomeViewModelFactory)
	p1.factory<PushPageViewModel>(definition = DepartmentViewModelFactory)
	p1.factory<TopicPageViewModel>(definition = TopicDetailViewModelFactory)
	p1.factory<DepartmentPageViewModel>(definition = DepartmentPageViewModelFactory)
	p1.factory<PersonalizedFeedViewModel>(definition = FirebaseViewModelFactory)
	p1.factory<NewsTickerViewModel>(definition = ArticleViewModelFactory)
	// Fragments are also factories: each request builds a new fragment through a definition
	// object.
	p1.factory<BrandPlusFragment>(definition = ContentFragmentFactory)
	p1.factory<HomepageFragment>(definition = ListFragmentFactory)
	p1.factory<TopicPageFragment>(definition = SettingsFragmentFactory)
	p1.factory<DepartmentPageFragment>(definition = DepartmentPageFragmentFactory)
	p1.factory<BasePageFragment>(definition = CardFragmentFactory)
	p1.factory<NewsTickerFragment>(definition = NewsTickerFragmentFactory)
    }
}
