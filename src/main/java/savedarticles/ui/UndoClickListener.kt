package savedarticles.ui

import android.view.View

import app.analytics.ActionCanceledEvent
import app.model.SavedArticleInfo

class UndoClickListener(
    val fragment: BookmarkedArticlesFragmentImpl,
    val savedArticleInfo: SavedArticleInfo,
) : View.OnClickListener {
    override fun onClick(view: View) {
        with(fragment) {
            viewModel.restoreBookmark(savedArticleInfo)
            eventChannel.track(ActionCanceledEvent())
        }
    }
}
