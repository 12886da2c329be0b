package migration.impl

import news.progress.BookmarksMigration
import news.progress.ProgressHandler
import news.progress.ProgressSource
import org.koin.android.ext.koin.androidContext
import de.fenvatec.oneapp.oneapp.migration.core.MigrationFragment
import org.koin.androidx.fragment.dsl.fragment
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/** The progress of the migration from the app's previous version (its bookmarks), which the start waits for. */
object MigrationModuleDeclaration : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single<ProgressSource> { BookmarksMigration(androidContext(), get()) }
        module.single<ProgressHandler> { MigrationModuleImpl(getOrNull()) }
        module.viewModel { MigrationViewModel(get()) }
        module.fragment<MigrationFragment> { MigrationFragmentImpl() }
    }
}
