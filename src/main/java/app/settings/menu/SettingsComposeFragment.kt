/*
 * Renders the settings screen as a ComposeView hosting ToggleRow, bound to a Koin-provided
 * SettingsViewModel. After the view exists, it collects two view-model flows in the fragment.
 * Redirect events register a fragment-result listener that passes URL strings back to the view
 * model. Screen events either open the dark mode dialog, navigate to developer settings, or show
 * an error toast.
 */
package app.settings.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import darkmode.DarkModeFragment as DarkModeDialogFragment
import de.fenvatec.oneapp.settingsmenu.ui.SettingsFragment
import app.consent.TORR.StZ.R
import app.ui.extensions.collectInFragment
import fontscale.ToggleRow
import org.koin.androidx.viewmodel.ext.android.viewModel
import pushsettings.SettingsViewModel

/**
 * Settings screen that uses jetpack compose for rendering
 */
class SettingsComposeFragment : SettingsFragment() {
    private val viewModel by viewModel<SettingsViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view lifecycle, so it ends when the view is
            // destroyed, even while the fragment stays on the back stack.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            setContent { ToggleRow(viewModel = viewModel) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a true event registers the listener, and a false one leaves any earlier
        // registration in place. Registering again for the same key replaces the previous
        // listener.
        collectInFragment(viewModel.redirectEventsFlow) { isEnabled ->
            if (isEnabled) setFragmentResultListener(fragmentResultKey) { requestKey, bundle ->
                if (requestKey == fragmentResultKey) {
                    // The URL is read under the same key used as the request key, and a missing
                    // string is ignored.
                    bundle.getString(fragmentResultKey)?.let(viewModel::HandleRedirectUrl)
                }
            }
        }
        collectInFragment(viewModel.eventsShared) {
            when (it) {
                SettingsScreenKind.FirstKind -> {
                    val fragmentManager = childFragmentManager
                    val context = requireContext()
                    // The fragment factory needs a canonical class name, so a class without one
                    // throws before anything is shown.
                    val canonicalName = DarkModeDialogFragment::class.java.canonicalName
                        ?: throw IllegalStateException("Can't instantiate a non canonical class")
                    val dialog = fragmentManager.fragmentFactory.instantiate(
                        context.classLoader, canonicalName
                    ) as DarkModeDialogFragment
                    dialog.arguments = null
                    // Shown in the child fragment manager with no arguments and no tag.
                    dialog.show(fragmentManager, null)
                }

                SettingsScreenKind.SecondKind -> {
                    findNavController().navigate(ActionOnlyNavDirections(R.id.from_settings_to_dev_settings))
                }

                SettingsScreenKind.ThirdKind -> {
                    Toast.makeText(
                        /* context = */ requireContext(),
                        /* resId = */ R.string.shared_error_action_could_not_be_executed,
                        /* duration = */ Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    companion object {
        /**
         * Serves as both the fragment-result request key and the bundle key holding the URL.
         */
        const val fragmentResultKey = "urlRequestKey"
    }
}
