/*
 * Applied to a Koin module, registers the main fragment through FragmentDefinition and a view
 * model factory that builds MainViewModel from the config plus seven container-resolved
 * dependencies.
 */
package app.di8

import app.presentation.MainViewModel
import app.tabs.TabsConfig
import de.fenvatec.oneapp.baseapp.MainFragment
import org.koin.androidx.fragment.dsl.fragment
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * Registers the main fragment and its view model; [tabsConfig] is handed to the view model.
 */
class ModuleDefinition(
    private val tabsConfig: TabsConfig,
) : (Module) -> Unit {

    override fun invoke(moduleBuilder: Module) {
        with(moduleBuilder) {
            fragment<MainFragment>(definition = FragmentDefinition)

            viewModel {
                // Each get() is resolved by the type of its constructor slot, so reordering
                // MainViewModel's parameters needs matching registrations.
                MainViewModel(
                    tabsConfig,
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                )
            }
        }
    }
}
