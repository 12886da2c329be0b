/*
 * Shows the author page as a Compose view inside a fragment. The author id from the navigation
 * arguments is passed to the Koin-created view model, which the composed AuthorScreen reads. The
 * composition is disposed when the fragment's view lifecycle is destroyed.
 */
package app.author.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.navArgs
import app.author2.AuthorFragmentArgs
import author.ui.AuthorScreen
import de.fenvatec.oneapp.oneapp.author.ui.AuthorFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Displays an Author Page with data from [AuthorViewModel].
 */
class AuthorFragmentImpl : AuthorFragment() {
    private val args by navArgs<AuthorFragmentArgs>()

    /**
     * The view model is built lazily, so the arguments are read only when the view model is first
     * used.
     */
    private val viewModel: AuthorViewModel by viewModel {
        parametersOf(args.authorId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
        )
        setContent { AuthorScreen(viewModel) }
    }
}
