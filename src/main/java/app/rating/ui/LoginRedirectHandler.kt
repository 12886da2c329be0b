/*
 * Callable that hands login redirects to the view model's own handling.
 */
package app.rating.ui

import articledetail.ArticleDetailViewModel

internal class LoginRedirectHandler(private val viewModel: ArticleDetailViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.handleLoginRedirect()
    }
}
