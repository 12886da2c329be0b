package news.article.footer

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import app.model.Reference
import app.theme.OneTheme
import app.ui.compose.OneText
import articledetail.ArticleItem

@Composable
fun CopyrightInformation(
    copyrightInformation: ArticleItem.CopyrightItem.CopyrightLinkItem,
    copyrightInformationClicked: (Reference) -> Unit,
    modifier: Modifier,
) {
    // A tap hands the link's reference to the caller, and nothing is opened here. Top spacing is
    // added to the caller's modifier, so its width setting is kept.
    OneText(
        text = copyrightInformation.textLink.text,
        color = OneTheme.colors.copyrightNotice1,
        style = OneTheme.typography.notice1,
        modifier = modifier.padding(top = OneTheme.dimensions.spacing),
        decoration = TextDecoration.Underline,
        onClick = {
            copyrightInformationClicked(copyrightInformation.textLink.reference)
        }
    )
}
