/*
 * Draws the section header and trailing space for recommendation items. The header stacks a themed
 * divider above the centered section title, and the end spacing is a fixed space8 gap.
 */
package ae

import app.theme.OneTheme
import app.theme.divider
import app.theme.sectionTitle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Spacer
import app.ui.compose.Divider
import app.ui.compose.OneText
import articledetail.ArticleItem

@Composable
fun Header(item: ArticleItem.SectionItem.Header, modifier: Modifier) {

    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // The caller's modifier is reused for both the divider and the title, so both share its
        // width. Each adds its own padding: space8 above and below the divider, and space11 under
        // the title.
        Divider(
            modifier = modifier
                .padding(vertical = OneTheme.dimensions.space8)
                .background(OneTheme.colors.divider)
        )
        OneText(
            text = item.title,
            color = OneTheme.colors.sectionTitle,
            style = OneTheme.typography.sectionTitle,
            modifier = modifier.padding(
                bottom = OneTheme.dimensions.space11
            )
        )
    }

}

@Composable
fun EndSpacing() {
    val dimensions = OneTheme.dimensions

    Spacer(modifier = Modifier.height(dimensions.space8))
}
