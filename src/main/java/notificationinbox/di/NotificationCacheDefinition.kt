/*
 * Holds a Koin definition that builds a GetGroupedRemotePushesUseCase from the PushNotifications
 * resolved in the current scope and ignores any parameters. NotificationInboxModule registers it
 * as a factory, so each request builds a new use case.
 */
package notificationinbox.di

import notifications.grouping.GetGroupedRemotePushesUseCase
import app.notifications.PushNotifications
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NotificationCacheDefinition {

    val instance: Scope.(parametersHolder: ParametersHolder) -> GetGroupedRemotePushesUseCase = { _ ->
        val pushNotifications = get<PushNotifications>()
        GetGroupedRemotePushesUseCase(pushNotifications)
    }
}
