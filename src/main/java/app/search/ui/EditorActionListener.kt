/*
 * Starts a search when the keyboard's search action fires, launching startSearch in the owner's
 * view model scope.
 */
package app.search.ui

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class EditorActionListener(
    private val owner: SearchScreenFragment
) : TextView.OnEditorActionListener {

    override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        val actionSearch = actionId == EditorInfo.IME_ACTION_SEARCH
        if (actionSearch)
            owner.viewModel.viewModelScope.launch {
                    owner.viewModel.startSearch()
                }
        // True only for IME_ACTION_SEARCH marks it consumed; other actions, such as next or done,
        // return false and keep default handling.
        return actionSearch
    }
}
