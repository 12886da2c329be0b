/*
 * Koin definition that builds NotificationInboxViewModel by resolving its five dependencies from
 * the current scope and passing them in constructor order, ignoring parameters. It runs whenever
 * the viewModel registration in NotificationInboxModule needs a new instance. Koin throws at that
 * point if any of the five types has no binding.
 */
package notificationinbox.di

import author.repository.AuthorRepository
import app.ui.extensions.TimestampFormatter
import notifications.grouping.GetGroupedRemotePushesUseCase
import viewmodel.NotificationInboxViewModel
import navigation.NavigationModule
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import tracking.TrackingModule

object NotificationInboxViewModelDefinition {

    /**
     * Arguments are positional, so any reordering of NotificationInboxViewModel's constructor must
     * be matched here. The use case comes from the factory in NotificationInboxModule.
     */
    val instance: Scope.(parametersHolder: ParametersHolder) -> NotificationInboxViewModel = { _ ->
        val navigationModule = get<NavigationModule>()
        val useCase = get<GetGroupedRemotePushesUseCase>()
        val timestampFormatter = get<TimestampFormatter>()
        val authorRepository = get<AuthorRepository>()
        val trackingModule = get<TrackingModule>()

        NotificationInboxViewModel(
            navigationModule,
            useCase,
            timestampFormatter,
            authorRepository,
            trackingModule,
        )
    }
}
