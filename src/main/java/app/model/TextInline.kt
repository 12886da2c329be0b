/*
 * Inline Content holding a text string plus a list of Content items as its marks.
 */
package app.model

data class TextInline(

    val text: String,
    val marks: List<Content>

) : Content
