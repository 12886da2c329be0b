package news.article.body

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.model.Reference
import app.theme.OneTheme
import app.theme.defaultContentWidth
import app.ui.button.OneButtonPrimary
import app.ui.compose.OneText
import articledetail.ArticleItem

/**
 * The article's promotion box: its title, its text and a button with its label. The button opens its url: a link to
 * an article opens that article in the app, any other link opens as a web reference.
 */
@Composable
fun PromotionBoxView(
    item: ArticleItem.Promotion,
    onReferenceClicked: (Reference) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier.defaultContentWidth().padding(vertical = OneTheme.dimensions.space7)) {
        OneText(
            text = item.title,
            color = OneTheme.colors.subHeadline1,
            style = OneTheme.typography.subHeadline1,
            modifier = Modifier.padding(bottom = OneTheme.dimensions.space5)
        )
        OneText(
            text = item.text,
            color = OneTheme.colors.paragraph1,
            style = OneTheme.typography.paragraph1,
            modifier = Modifier.padding(bottom = OneTheme.dimensions.space5)
        )
        OneButtonPrimary(text = item.label) {
            if (item.onLinkClicked(item.url, true)) {
                onReferenceClicked(Reference.WebReference(href = item.url, isTrusted = true))
            }
        }
    }
}
