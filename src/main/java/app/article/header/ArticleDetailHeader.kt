/*
 * Renders a single article header item by branching on its HeaderItem variant and calling the
 * matching composable. The text-reference click callback goes only to the variants that can show
 * clickable inline text: author, bullet points and paragraph.
 */
package app.article.header

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import articledetail.ArticleItem.HeaderItem
import articledetail.ArticleItem.BodyItem
import app.theme.defaultContentWidth
import news.article.body.ParagraphText
import app.model.TextInline
import ui.compose.bulletpoints.ImageWithCaption
import ui.compose.bulletpoints.BulletPointsList

@Composable
fun ArticleDetailHeader(
    item: HeaderItem,
    onTextReferenceClicked: (TextInline) -> Unit
) {
    // A header Paragraph is rewrapped as a BodyItem.Paragraph so that it reuses the body text
    // renderer at the default content width. Any variant not listed falls into the empty else
    // branch and draws nothing.
    when (item) {
        is HeaderItem.Kicker -> Kicker(item.text)

        is HeaderItem.Headline -> Headline(item.text)

        is HeaderItem.Author -> Author(item.text, onTextReferenceClicked)

        is HeaderItem.PublicationDateTime -> PublicationDateTime(item.dateTime)

        is HeaderItem.Summary -> Summary(item.text)

        is HeaderItem.BulletPoints -> BulletPointsList(item.points, onTextReferenceClicked)

        is HeaderItem.LeadImage -> ImageWithCaption(item.image, Modifier.fillMaxWidth())

        is HeaderItem.Paragraph -> ParagraphText(
            BodyItem.Paragraph(item.text.content, false),
            modifier = Modifier.defaultContentWidth(),
            onClick = onTextReferenceClicked
        )

        else ->{
        }
    }

}
