/*
 * Adapts the view model's refresh call to a function value that takes no arguments.
 */
package app.rating.ui

import articledetail.ArticleDetailViewModel

class RefreshBinding(private val receiver: ArticleDetailViewModel) : () -> Unit {
    override fun invoke() {
        receiver.refresh()
    }
}
