package app.search.ui

import android.view.View
import androidx.lifecycle.viewModelScope
import coroutines.CoroutineLauncher

internal class FocusChangeListener(
    private val owner: SearchScreenFragment
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (!hasFocus) return
        else CoroutineLauncher.launch(owner.viewModel.viewModelScope) {
                ClearSearchAction(owner.viewModel)
            }
    }
}
