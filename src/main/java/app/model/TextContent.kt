/*
 * Content made of an ordered list of inline text pieces.
 */
package app.model

data class TextContent(
    val content: List<TextInline>,
) : Content
