/*
 * Holds a Koin definition that returns a new NotificationInboxFragmentImpl typed as
 * NotificationInboxFragment, ignoring parameters and resolving no dependencies.
 */
package notificationinbox.di

import de.drabevik.notificationinbox.ui.NotificationInboxFragment
import inboxfragment.NotificationInboxFragmentImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NotificationInboxFragmentDefinition {

    val instance: Scope.(parametersHolder: ParametersHolder) -> NotificationInboxFragment = { _ ->
        NotificationInboxFragmentImpl()
    }
}
