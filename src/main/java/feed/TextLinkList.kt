package feed

import app.model.TextLink
import layout.TextLinks

/** A text link list block of a page. */
data class TextLinkList(
    val title: String?,
    val contents: List<TextLink>,
    val footerLink: TextLink?,
) : TextLinks {
    override val header: String? get() = title
    override val links: List<TextLink> get() = contents
    override val footer: TextLink? get() = footerLink
}
