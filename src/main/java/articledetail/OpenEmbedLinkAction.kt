/*
 * Opens an embed's link through the view model's navigation, as a web reference marked untrusted.
 */
package articledetail

import app.model.Reference
import targets.ReferenceToNavigation

class OpenEmbedLinkAction(
    private val viewModel: ArticleDetailViewModel
) : (String) -> Unit {
    override fun invoke(link: String) {
        viewModel.navigationModule.navigate(
            ReferenceToNavigation.of(Reference.WebReference(link, isTrusted = false))
        )
    }
}
