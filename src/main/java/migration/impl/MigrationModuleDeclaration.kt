package migration.impl

import news.progress.ProgressHandler
import de.fenvatec.oneapp.oneapp.migration.core.MigrationFragment
import org.koin.androidx.fragment.dsl.fragment
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/** The progress of the migration from the old app, which the start waits for; complete where there is none. */
object MigrationModuleDeclaration : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single<ProgressHandler> { MigrationModuleImpl(getOrNull()) }
        module.viewModel { MigrationViewModel(get()) }
        module.fragment<MigrationFragment> { MigrationFragmentImpl() }
    }
}
