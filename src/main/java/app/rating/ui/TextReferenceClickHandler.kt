/*
 * Turns a click on inline text into navigation, using the marks on that text.
 */
package app.rating.ui

import articledetail.ArticleDetailViewModel
import app.model.Reference
import app.model.TextInline
import app.model.TextPhone
import targets.ReferenceToNavigation

internal class TextReferenceClickHandler(private val viewModel: ArticleDetailViewModel) : (TextInline) -> Unit {
    override fun invoke(item: TextInline) {
        // Phone marks are opened as tel: links; the first usable reference is navigated to
        val reference = item.marks
            .mapNotNull {
                (it as? TextPhone)?.let { phone ->
                    Reference.WebReference(href = "tel:${phone.number}", isTrusted = false)
                } ?: (it as? Reference)
            }
            .firstOrNull()
            ?.let(ReferenceToNavigation::of)
        // Only the first mark that is a phone number or a Reference counts, and the order of the
        // marks decides which. For example, marks of a bold style, a phone with number 123, and
        // then a web link give an untrusted link to tel:123. If no mark qualifies, navigate is
        // called with null.
        viewModel.navigationModule.navigate(reference)
    }
}
