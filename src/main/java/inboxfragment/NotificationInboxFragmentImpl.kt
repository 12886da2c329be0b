/*
 * Shows the notification inbox composable in a fragment. Its view model is made through a factory
 * fed with the DI scope fetched at construction, and is first created when the content reads it.
 */
package inboxfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.createViewModelLazy
import app.notificationinbox.compose.NotificationInbox
import app.subscription.getScope
import de.drabevik.notificationinbox.ui.NotificationInboxFragment
import viewmodel.NotificationInboxViewModel
import viewmodel.viewModelFactory

class NotificationInboxFragmentImpl : NotificationInboxFragment() {
    private val viewModel: Lazy<NotificationInboxViewModel>

    init {
        // View model bound to this fragment's store, created by a factory from the DI scope.
        val ownerProducer = { this }
        val scope = getScope()
        // Keyed on the fragment's store, the same instance survives configuration changes and is
        // cleared with the fragment.
        viewModel =
            createViewModelLazy(
                NotificationInboxViewModel::class,
                { ownerProducer().viewModelStore },
                factoryProducer = {
                    viewModelFactory(ownerProducer(), NotificationInboxViewModel::class, null, null, null, scope)
                },
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view's lifecycle ends, which can come before the
            // fragment's, as on the back stack.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner),
            )
            setContent {
                NotificationInbox(viewModel = viewModel.value)
            }
        }
    }
}
