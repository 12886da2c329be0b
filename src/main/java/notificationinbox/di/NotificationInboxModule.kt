/*
 * Koin module body that registers the inbox view model, the inbox fragment and the grouped-pushes
 * use case, each built by its own definition object.
 */
package notificationinbox.di

import org.koin.androidx.fragment.dsl.fragment
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object NotificationInboxModule {

    /**
     * The view model definition resolves GetGroupedRemotePushesUseCase, which the factory line
     * here provides.
     */
    val instance: Module.() -> Unit = {
        viewModel(definition = NotificationInboxViewModelDefinition.instance)

        fragment(definition = NotificationInboxFragmentDefinition.instance)

        factory(definition = NotificationCacheDefinition.instance)
    }
}
