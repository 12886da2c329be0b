/*
 * Renders one recommendation section item of an article detail by its subtype. Headers, tag lists
 * and dividers use the default content width, teasers get their tracking value, and spacers become
 * end spacing. Any other subtype draws nothing.
 */
package ae

import app.theme.defaultContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.analytics.Screen as DocType
import app.model.Reference
import articledetail.ArticleItem
import ae.clickDocType as url
import news.teaser.Teaser
import app.ui.compose.Divider as ListDivider

@Composable
fun ArticleDetailRecommendation(
    item: ArticleItem.SectionItem,
    articleId: String,
    docType: DocType,
    onReferenceClicked: (Reference) -> Unit,
    onRecommendationTeaserViewed: (ArticleItem.SectionItem.Teaser) -> Unit
) {

    when (item) {
        is ArticleItem.SectionItem.Header -> Header(item, modifier = Modifier.defaultContentWidth())
        is ArticleItem.SectionItem.Teaser -> {
            // The last argument is null when the teaser has no tracking.
            Teaser(item.teaser, articleId, docType, item.teaser.tracking?.url())
            // This is called directly in the composable body, so it runs on every composition of a
            // teaser item and can fire more than once for the same item.
            onRecommendationTeaserViewed(item)
        }
        is ArticleItem.SectionItem.TagList -> TagList(
            item,
            onReferenceClicked,
            modifier = Modifier.defaultContentWidth()
        )
        is ArticleItem.SectionItem.Divider -> ListDivider(modifier = Modifier.defaultContentWidth())
        is ArticleItem.SectionItem.Spacer -> EndSpacing()
        else -> {
        }
    }
}
