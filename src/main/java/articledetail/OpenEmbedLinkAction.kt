package articledetail

import app.model.Reference
import app.navigation.asNavigation

class OpenEmbedLinkAction(
    private val viewModel: ArticleDetailViewModel
) : (String) -> Unit {
    override fun invoke(link: String) {
        viewModel.navigationModule.navigate(
            Reference.Web(link).asNavigation()
        )
    }
}
