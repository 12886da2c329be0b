/*
 * Undo action for the bookmark snackbar: it restores the given bookmark through the fragment's
 * view model and tracks the cancellation on the fragment's eventChannel.
 */
package savedarticles.ui

import android.view.View

import app.analytics.ActionCanceledEvent
import app.model.Provider2

class UndoClickListener(
    val fragment: BookmarkedArticlesFragmentImpl,
    val savedArticleInfo: Provider2,
) : View.OnClickListener {
    override fun onClick(view: View) {
        with(fragment) {
            viewModel.restoreBookmark(savedArticleInfo)
            eventChannel.track(ActionCanceledEvent())
        }
    }
}
