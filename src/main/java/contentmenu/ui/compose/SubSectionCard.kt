/*
 * Lays out one sub-section entry as a full-width row: the icon, a space3 gap, then a column with
 * the title and the description if there is one. The row is built once as a composable lambda and
 * called in one of two places. When card is true it goes inside a Card with space2 outer padding
 * and the background1 colour; otherwise it goes straight into the parent. Both forms therefore
 * share the same inner padding and content.
 */
package contentmenu.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.OneTheme
import app.ui.compose.OneText

/**
 * A sub-section row: the [icon], then the [title] with the [description] under it; on a card when [card].
 */
@Composable
internal fun SubSection(
    icon: @Composable () -> Unit,
    title: String,
    description: String?,
    card: Boolean,
) {
    val row = @Composable {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = OneTheme.dimensions.space4, vertical = OneTheme.dimensions.space3),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            icon()
            Spacer(Modifier.width(OneTheme.dimensions.space3))
            Column {
                OneText(text = title, color = OneTheme.colors.menu1, style = OneTheme.typography.title1)
                // A null description draws nothing, which leaves the title alone in the column.
                description?.let { OneText(text = it, color = OneTheme.colors.copy1, style = OneTheme.typography.copy1) }
            }
        }
    }
    if (card) {
        Card(
            modifier = Modifier.fillMaxWidth().padding(OneTheme.dimensions.space2),
            backgroundColor = OneTheme.colors.background1,
        ) { row() }
    } else {
        row()
    }
}
