package news.article.footer

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.OneTheme
import app.ui.compose.OneText
import articledetail.ArticleItem

@Composable
fun Copyright(
    copyright: ArticleItem.CopyrightItem.CopyrightText,
    modifier: Modifier,
) {
    OneText(
        text = copyright.text,
        color = OneTheme.colors.copyrightNotice1,
        style = OneTheme.typography.notice1,
        modifier = modifier,
    )
}
