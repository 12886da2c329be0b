/*
 * Assembles the Koin module for the web view screen. Creating the module runs
 * WebViewModuleDeclaration at once, which registers a fragment factory, one shared WebViewPool
 * service and a view model factory, each built by its own definition object.
 */
package di.modules

import de.fenvatec.oneapp.oneapp.webview.ui.WebViewFragment
import org.koin.androidx.fragment.dsl.fragment
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object KoinModules {

    val module: Module = module(moduleDeclaration = WebViewModuleDeclaration)

    object WebViewModuleDeclaration : Function1<Module, Unit> {

        override fun invoke(p1: Module) {
            // fragments
            p1.fragment<WebViewFragment>(
                definition = FragmentDefinition
            )
            // services
            p1.single(definition = ServiceDefinition)
            // view models
            p1.viewModel(
                definition = ViewModelDefinition
            )
        }

    }
}
