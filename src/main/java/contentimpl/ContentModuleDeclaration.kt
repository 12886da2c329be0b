/*
 * When invoked with a Koin module, this registers the content menu's pieces in it: one shared
 * repository bound under AuthorNetworkComponent, a use case built anew for each request, a view
 * model given searchBarEnabled from the config passed at construction, and the fragment. The
 * module must be invoked before Koin resolves any of them.
 */
package contentimpl

import app.contentmenu.ContentMenuFragmentImpl
import app.contentmenu.ContentMenuViewModel
import app.menu2.ContentMenuRepository
import app.usecase.ContentMenuUseCase
import contentmenu.ContentMenuConfig
import de.fenvatec.oneapp.oneapp.contentmenu.ui.ContentMenuFragment
import network.AuthorNetworkComponent
import org.koin.androidx.fragment.dsl.fragment
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/** The content menu (content tab): its repository over the config's navigation, view model and fragment. */
class ContentModuleDeclaration(private val config: ContentMenuConfig) : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single<AuthorNetworkComponent> { ContentMenuRepository(get()) }
        module.factory { ContentMenuUseCase(get()) }
        module.viewModel { ContentMenuViewModel(get(), get(), get(), get(), config.searchBarEnabled) }
        module.fragment<ContentMenuFragment> { ContentMenuFragmentImpl() }
    }
}
