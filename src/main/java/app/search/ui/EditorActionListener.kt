package app.search.ui

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import coroutines.CoroutineLauncher

internal class EditorActionListener(
    private val owner: SearchScreenFragment
) : TextView.OnEditorActionListener {

    override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        val actionSearch = actionId == EditorInfo.IME_ACTION_SEARCH
        if (actionSearch)
            CoroutineLauncher.launch(owner.viewModel.viewModelScope) {
                    StartSearchAction(owner.viewModel)
                }
        return actionSearch
    }
}
