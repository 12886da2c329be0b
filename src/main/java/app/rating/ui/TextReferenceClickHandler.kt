package app.rating.ui

import articledetail.ArticleDetailViewModel
import app.model.Reference
import app.model.TextInline
import app.model.TextPhone
import app.navigation.ReferenceToNavigation

internal class TextReferenceClickHandler(private val viewModel: ArticleDetailViewModel) : (TextInline) -> Unit {
    override fun invoke(item: TextInline) {
        // Phone marks are opened as tel: links; the first usable reference is navigated to
        val reference = item.marks
            .mapNotNull {
                (it as? TextPhone)?.let { phone ->
                    Reference.WebReference(url = "tel:${phone.number}")
                } ?: (it as? Reference)
            }
            .firstOrNull()
            ?.let(ReferenceToNavigation::map)
        viewModel.navigationModule.navigate(reference)
    }
}
