package news.article.footer

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.model.Reference
import app.theme.defaultContentWidth
import articledetail.ArticleItem

@Composable
fun Footer(
    item: ArticleItem.CopyrightItem,
    openReference: (Reference) -> Unit
) {
    if (item is ArticleItem.CopyrightItem.CopyrightLinkItem) {
        CopyrightInformation(item, openReference, Modifier.defaultContentWidth())
    } else if (item is ArticleItem.CopyrightItem.CopyrightText) {
        Copyright(item, Modifier.defaultContentWidth())
    }
}
