/*
 * Click handler that empties the search field at once, then runs clearSearch as a coroutine.
 */
package app.search.ui

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import databinding.FragmentSearchBinding

internal class ClearClickListener(private val binding: FragmentSearchBinding, private val viewModel: SearchScreenFragment) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        binding.searchEditText.text?.clear()
        // The parameter named viewModel is the fragment; its own viewModel supplies the scope,
        // which lasts until that view model is cleared.
        viewModel.viewModel.viewModelScope.launch { viewModel.viewModel.clearSearch() }
    }

}
