/*
 * Wraps FontSizeScreen in a fragment through a ComposeView. A lazily created FontSizeViewModel,
 * kept in the fragment's view model store, is handed to the composable, so it survives the view
 * being rebuilt.
 */
package app.settings.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.createViewModelLazy
import de.fenvatec.oneapp.settingsmenu.ui.FontSizeFragment
import app.subscription.getScope
import fontscale.FontSizeScreen
import pushsettings.FontSizeViewModel
import viewmodel.viewModelFactory

class FontSizeScreenFragment : FontSizeFragment() {
    private val viewModel: Lazy<FontSizeViewModel>

    init {
        // View model bound to this fragment's store, created by a factory from the DI scope.
        val ownerProducer = { this }
        // Evaluated while the fragment is constructed. The factory below is invoked only if the
        // store has no FontSizeViewModel yet.
        val scope = getScope()
        viewModel =
            createViewModelLazy(
                FontSizeViewModel::class,
                { ownerProducer().viewModelStore },
                factoryProducer = {
                    viewModelFactory(ownerProducer(), FontSizeViewModel::class, null, null, null, scope)
                },
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposing on the view lifecycle keeps the composition from outliving the view when
            // the fragment's view is torn down and recreated.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner),
            )
            setContent {
                FontSizeScreen(viewModel = viewModel.value)
            }
        }
    }
}
