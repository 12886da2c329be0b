/*
 * Clears the search each time the field gains focus; losing focus is ignored.
 */
package app.search.ui

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class FocusChangeListener(
    private val owner: SearchScreenFragment
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (!hasFocus) return
        else owner.viewModel.viewModelScope.launch {
                // clearSearch runs as a coroutine in the view model's scope.
                owner.viewModel.clearSearch()
            }
    }
}
