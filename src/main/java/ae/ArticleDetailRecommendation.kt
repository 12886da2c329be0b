package ae

import app.theme.defaultContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.analytics.DocType
import app.model.Reference
import articledetail.ArticleItem
import com.google.android.gms.internal.ads.url
import news.teaser.Teaser
import app.ui.compose.ListDivider

@Composable
fun ArticleDetailRecommendation(
    item: ArticleItem.SectionItem,
    articleId: String,
    docType: DocType,
    onReferenceClicked: (Reference) -> Unit,
    onRecommendationTeaserViewed: (ArticleItem.SectionItem.SectionTeaser) -> Unit
) {

    when (item) {
        is ArticleItem.SectionItem.SectionHeader -> Header(item, modifier = Modifier.defaultContentWidth())
        is ArticleItem.SectionItem.SectionTeaser -> {
            Teaser(item.teaser, articleId, docType, item.teaser.tracking?.url())
            onRecommendationTeaserViewed(item)
        }
        is ArticleItem.SectionItem.TagList -> TagList(
            item,
            onReferenceClicked,
            modifier = Modifier.defaultContentWidth()
        )
        is ArticleItem.SectionItem.SectionDivider -> ListDivider(modifier = Modifier.defaultContentWidth())
        is ArticleItem.SectionItem.SectionEnd -> EndSpacing()
        else -> {
        }
    }
}
