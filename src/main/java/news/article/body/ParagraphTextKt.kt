/*
 * Renders an article paragraph's inline texts in the theme's paragraph colour and style, and
 * forwards taps on an inline to onClick.
 */
package news.article.body

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.OneTheme
import app.ui.compose.OneTextInlines
import articledetail.ArticleItem
import app.model.TextInline
import ui.modifiers.fadeContent

@Composable
fun ParagraphText(paragraph: ArticleItem.BodyItem.Paragraph,
                  modifier: Modifier = Modifier,
                  maxLines: Int = Int.MAX_VALUE,
                  onClick: (TextInline) -> Unit) {
    val inlineText = paragraph.inlineText
    // The paragraph's truncate flag drives fadeContent, which is added after the caller's
    // modifiers. maxLines defaults to Int.MAX_VALUE, so there is no line limit unless a caller
    // sets one.
    val newModifier = modifier.fadeContent(paragraph.truncate)

    val colors = OneTheme.colors
    val typography = OneTheme.typography
    OneTextInlines(
        textInlines = inlineText,
        color = colors.paragraph1,
        style = typography.paragraph1,
        modifier = newModifier,
        maxLines = maxLines,
        onInlineTextClick = onClick
    )
}
