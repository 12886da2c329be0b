/*
 * Koin module that wires saved and read article storage from a Room database up to the view
 * models. Data flows from the BookmarksDatabase single through DAO factories into two singleton
 * repositories. Holders and the remove use case wrap those repositories, and the view models
 * consume them. TrackingModule, NavigationModule and ArticleRepository are not declared here, so
 * resolving the view models needs them from another loaded module.
 */
package news.injection

import androidx.room.Room
import app.bookmark.BookmarkLocalSource
import app.bookmark.BookmarkRepository
import app.news.articles.ReadArticlesRepositoryImpl
import app.news.articles.SavedArticlesRepositoryImpl
import app.savedarticles.presentation.BookmarkedArticlesViewModel
import app.savedarticles.presentation.DeleteAllReadArticlesViewModel
import app.savedarticles.presentation.ReadArticlesViewModel
import author.repository.AuthorRepository
import bookmarks.BookmarksDao
import bookmarks.ReadArticlesDao
import de.fenvatec.oneapp.news.savedarticles.impl.data.source.db.BookmarksDatabase
import navigation.NavigationModule
import news.repository.ArticleRepository
import news.savedarticles.SavedArticlesModuleImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import savedarticles.ReadArticlesRepositoryHolder
import savedarticles.RemoveReadArticlesUseCase
import savedarticles.SavedArticlesRepositoryHolder
import savedarticles.ui.BookmarkedArticlesFragmentImpl as BookmarkedArticlesFragment
import savedarticles.ui.DeleteSavedArticlesDialog
import savedarticles.ui.ReadArticlesFragment
import tracking.TrackingModule
import ui.base.AbstractScreenFragment
import ui.base.BaseDialogFragment
import ui.base.DeleteAllReadArticleDialogFragment
import ui.base.BaseFragment

object SavedArticlesModule {

    /**
     * Bindings are resolved at get time, so their order in this block does not matter; singles are
     * built once on first request, factories on every request.
     */
    val module: Module = module {

        // One shared instance bound as AuthorRepository, built from the bookmark source, tracking
        // and the read-article repository.
        single<AuthorRepository> {
            SavedArticlesModuleImpl(
                get<BookmarkLocalSource>(),
                get<TrackingModule>(),
                get<BookmarkRepository>(),
            )

        }
        // The only BookmarkLocalSource, backed by the bookmark DAO.
        single<BookmarkLocalSource> {
            SavedArticlesRepositoryImpl(
                bookmarksDao = get<BookmarksDao>(),
            )
        }
        // Backed by both DAOs and shared by the read-articles holder and the remove use case.
        single<BookmarkRepository> {
            ReadArticlesRepositoryImpl(
                readArticlesDao = get<ReadArticlesDao>(),
                bookmarksDao = get<BookmarksDao>(),
            )

        }

        // fallbackToDestructiveMigration makes Room drop and recreate tables when a schema version
        // change has no migration, so stored bookmarks and read articles are lost on such
        // upgrades.
        single<BookmarksDatabase> {
            Room.databaseBuilder(
                androidContext(),
                BookmarksDatabase::class.java,
                "bookmarks-database"
            ).fallbackToDestructiveMigration().build()
        }
        // Each request yields a new fragment, bound to the base type so callers ask for
        // BaseFragment.
        factory<BaseFragment> {
            BookmarkedArticlesFragment()
        }
        factory<AbstractScreenFragment> {
            ReadArticlesFragment()
        }
        // DAOs are factories, but each call delegates to the one database single, so all DAOs
        // share one database.
        factory<BookmarksDao> {
            val database: BookmarksDatabase = get<BookmarksDatabase>()
            database.bookmarkDao()
        }
        factory<ReadArticlesDao> {
            val database: BookmarksDatabase = get<BookmarksDatabase>()
            database.articleDao()
        }

        factory<BookmarkedArticlesViewModel> {
            BookmarkedArticlesViewModel(
                get<SavedArticlesRepositoryHolder>(),
                get<AuthorRepository>(),
                get<NavigationModule>(),
                get<TrackingModule>(),
                get<ArticleRepository>()
            )
        }
        // Constructor order is holder, navigation, tracking, then articles, which differs from the
        // order the locals are fetched in.
        factory<ReadArticlesViewModel> {
            val readArticlesRepositoryHolder: ReadArticlesRepositoryHolder =
                get<ReadArticlesRepositoryHolder>()
            val trackingModule: TrackingModule = get<TrackingModule>()
            val navigationModule: NavigationModule = get<NavigationModule>()
            val articleRepository: ArticleRepository = get<ArticleRepository>()
            ReadArticlesViewModel(
                readArticlesRepositoryHolder,
                navigationModule,
                trackingModule,
                articleRepository
            )
        }
        factory<DeleteAllReadArticlesViewModel> {
            DeleteAllReadArticlesViewModel(
                removeReadArticlesUseCase = get<RemoveReadArticlesUseCase>(),
                trackingModule = get<TrackingModule>()
            )
        }
        // The concrete DeleteSavedArticlesDialog is bound under
        // DeleteAllReadArticleDialogFragment, with a new dialog per request.
        factory<DeleteAllReadArticleDialogFragment> {
            DeleteSavedArticlesDialog()
        }
        // Holders are new per request but wrap the singleton repository, so every holder sees the
        // same data.
        factory<ReadArticlesRepositoryHolder> {
            ReadArticlesRepositoryHolder(get<BookmarkRepository>())
        }
        factory<SavedArticlesRepositoryHolder> {
            SavedArticlesRepositoryHolder(get<BookmarkLocalSource>())
        }

        factory<RemoveReadArticlesUseCase> {
            RemoveReadArticlesUseCase(
                get<BookmarkRepository>(),
                get<TrackingModule>()
            )
        }

    }
}
