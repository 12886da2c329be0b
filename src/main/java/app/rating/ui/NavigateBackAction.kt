/*
 * Click handler that asks the view model's navigation module to handle a back step.
 */
package app.rating.ui

import articledetail.ArticleDetailViewModel

internal class NavigateBackAction(
    private val viewModel: ArticleDetailViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.navigationModule.handleBack()
    }
}
