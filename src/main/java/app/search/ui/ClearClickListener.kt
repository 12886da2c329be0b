package app.search.ui

import android.view.View
import androidx.lifecycle.viewModelScope
import coroutines.CoroutineLauncher
import databinding.FragmentSearchBinding

internal class ClearClickListener(private val binding: FragmentSearchBinding, private val viewModel: SearchScreenFragment) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        binding.searchInput.text?.clear()
        CoroutineLauncher.launch(viewModel.viewModel.viewModelScope) { ClearSearchAction(viewModel.viewModel) }
    }

}
