package news.injection

import androidx.room.Room
import app.bookmark.BookmarkLocalSource
import app.bookmark.BookmarkRepository
import app.news.articles.ReadArticlesRepositoryImpl
import app.news.articles.SavedArticlesRepositoryImpl
import app.savedarticles.presentation.BookmarkedArticlesViewModel
import app.savedarticles.presentation.DeleteAllReadArticlesViewModel
import app.savedarticles.presentation.ReadArticlesViewModel
import bookmarks.BookmarksDao
import bookmarks.ReadArticlesDao
import com.google.android.gms.internal.ads.ra0
import de.fenvatec.oneapp.news.savedarticles.impl.data.source.db.BookmarksDatabase
import feature.SavedArticlesFeature
import navigation.NavigationModule
import news.repository.ArticleRepository
import news.savedarticles.SavedArticlesModuleImpl
import savedarticles.ReadArticlesRepositoryHolder
import savedarticles.RemoveReadArticlesUseCase
import savedarticles.SavedArticlesRepositoryHolder
import savedarticles.ui.BookmarkedArticlesFragment
import savedarticles.ui.DeleteSavedArticlesDialog
import savedarticles.ui.ReadArticlesFragment
import tracking.TrackingModule
import ui.base.AbstractScreenFragment
import ui.base.BaseDialogFragment
import ui.base.BaseFragment

object SavedArticlesModule {

    val module: on.a_2 = ra0.b {

        val savedArticlesFactory = ca.a_2.a(ln.a_2(rn.a_2.c, SavedArticlesFeature::class, null, {
            SavedArticlesModuleImpl(
                a(null, BookmarkLocalSource::class, null),
                a(null, TrackingModule::class, null),
                a(null, BookmarkRepository::class, null),
            )

        }, ln.c.Singleton), this)
        // singletons of a module created at start are kept for eager creation
        if (a) {
            c.add(savedArticlesFactory)
        }
        val savedArticlesRepositoryFactory = ca.a_2.a(ln.a_2(rn.a_2.c, BookmarkLocalSource::class, null, {
            SavedArticlesRepositoryImpl(
                bookmarksDao = a(null, BookmarksDao::class, null),
            )
        }, ln.c.Singleton), this)
        if (a) {
            c.add(savedArticlesRepositoryFactory)
        }
        val readArticlesRepositoryFactory = ca.a_2.a(ln.a_2(rn.a_2.c, BookmarkRepository::class, null, {
            ReadArticlesRepositoryImpl(
                readArticlesDao = a(null, ReadArticlesDao::class, null),
                bookmarksDao = a(null, BookmarksDao::class, null),
            )

        }, ln.c.Singleton), this)
        if (a) {
            c.add(readArticlesRepositoryFactory)
        }

        val databaseFactory = ca.a_2.a(ln.a_2(rn.a_2.c, BookmarksDatabase::class, null, {
            Room.databaseBuilder(
                com.taboola.android.utils.a_2.b(this),
                BookmarksDatabase::class.java,
                "bookmarks-database"
            ).fallbackToDestructiveMigration().build()
        }, ln.c.Singleton), this)
        if (a) {
            c.add(databaseFactory)
        }
        l2.h_2.a(ln.a_2(rn.a_2.c, BaseFragment::class, null, {
            BookmarkedArticlesFragment()
        }, ln.c.Factory), this)
        l2.h_2.a(ln.a_2(rn.a_2.c, AbstractScreenFragment::class, null, {
            ReadArticlesFragment()
        }, ln.c.Factory), this)
        l2.h_2.a(ln.a_2(rn.a_2.c, BookmarksDao::class, null, {
            val database: BookmarksDatabase = a(null, BookmarksDatabase::class, null)
            database.bookmarkDao()
        }, ln.c.Factory), this)
        l2.h_2.a(ln.a_2(rn.a_2.c, ReadArticlesDao::class, null, {
            val database: BookmarksDatabase = a(null, BookmarksDatabase::class, null)
            database.articleDao()
        }, ln.c.Factory), this)

        l2.h_2.a(ln.a_2(rn.a_2.c, BookmarkedArticlesViewModel::class, null, {
            BookmarkedArticlesViewModel(
                a(null, SavedArticlesRepositoryHolder::class, null),
                a(null, SavedArticlesFeature::class, null),
                a(null, NavigationModule::class, null),
                a(null, TrackingModule::class, null),
                a(null, ArticleRepository::class, null)
            )
        }, ln.c.Factory), this)
        l2.h_2.a(ln.a_2(rn.a_2.c, ReadArticlesViewModel::class, null, {
            val readArticlesRepositoryHolder: ReadArticlesRepositoryHolder =
                a(null, ReadArticlesRepositoryHolder::class, null)
            val trackingModule: TrackingModule = a(null, TrackingModule::class, null)
            val navigationModule: NavigationModule = a(null, NavigationModule::class, null)
            val articleRepository: ArticleRepository = a(null, ArticleRepository::class, null)
            ReadArticlesViewModel(
                readArticlesRepositoryHolder,
                navigationModule,
                trackingModule,
                articleRepository
            )
        }, ln.c.Factory), this)
        l2.h_2.a(ln.a_2(rn.a_2.c, DeleteAllReadArticlesViewModel::class, null, {
            DeleteAllReadArticlesViewModel(
                removeReadArticles = a(null, RemoveReadArticlesUseCase::class, null),
                trackingModule = a(null, TrackingModule::class, null)
            )
        }, ln.c.Factory), this)
        l2.h_2.a(ln.a_2(rn.a_2.c, BaseDialogFragment::class, null, {
            DeleteSavedArticlesDialog()
        }, ln.c.Factory), this)
        l2.h_2.a(ln.a_2(rn.a_2.c, ReadArticlesRepositoryHolder::class, null, {
            ReadArticlesRepositoryHolder(a(null, BookmarkRepository::class, null))
        }, ln.c.Factory), this)
        l2.h_2.a(ln.a_2(rn.a_2.c, SavedArticlesRepositoryHolder::class, null, {
            SavedArticlesRepositoryHolder(a(null, BookmarkLocalSource::class, null))
        }, ln.c.Factory), this)

        l2.h_2.a(ln.a_2(rn.a_2.c, RemoveReadArticlesUseCase::class, null, {
            RemoveReadArticlesUseCase(
                a(null, BookmarkRepository::class, null),
                a(null, TrackingModule::class, null)
            )
        }, ln.c.Factory), this)

    }
}
