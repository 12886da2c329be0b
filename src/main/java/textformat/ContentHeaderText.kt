package textformat

import app.model.ContentHeader
import app.model.TextInline

/** The header's title as one plain text inline. */
fun ContentHeader.toTextInlines(): List<TextInline> = listOf(TextInline(title, emptyList()))
