package layout

import app.model.Content
import app.model.TextLink

/** A list of text links, under a header and with a footer link where it has them. */
interface TextLinks : Content {
    val header: String?
    val links: List<TextLink>
    val footer: TextLink?
}
