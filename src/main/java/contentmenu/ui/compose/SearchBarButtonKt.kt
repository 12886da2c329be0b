/*
 * Draws a flat, borderless-elevation card that calls onSearchBarClicked when tapped, taking its
 * colors from the theme's search palette and its inner content from the shared row lambda.
 */
package contentmenu.ui.compose

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.OneTheme

@Composable
fun SearchBarButton(
    modifier: Modifier = Modifier,
    onSearchBarClicked: () -> Unit
) {
    val backgroundColor = OneTheme.colors.search1
    val borderColor = OneTheme.colors.search3

    // Modifier order matters: the top padding comes first, so the gap above stays outside the tap
    // area and border, and the caller's modifier is chained last, inside the border.
    Card(
        modifier = Modifier
            .padding(top = OneTheme.dimensions.space5)
            .clickable { onSearchBarClicked() }
            .border(width = 2.dp, color = borderColor, shape = RoundedCornerShape(2.dp))
            .then(modifier),
        backgroundColor = backgroundColor,
        elevation = 0.dp,
        content = SearchBarButtonComposables.rowLambda
    )
}
