/*
 * Holds composable lambdas for the search bar button. previewLambda renders SearchBarButton with
 * NoOpAction, so taps do nothing; rowLambda lays out a search icon, a gap and a one-line title,
 * with spacing, colours and text style taken from OneTheme.
 */
package contentmenu.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.theme.OneTheme
import app.ui.compose.OneIcon
import app.ui.compose.OneText
import app.consent.TORR.StZ.R

internal object SearchBarButtonComposables {
    val previewLambda: @Composable () -> Unit = {
        SearchBarButton(
            onSearchBarClicked = NoOpAction,
        )
    }
    val rowLambda: @Composable () -> Unit = {
        Row(
            Modifier.padding(horizontal = OneTheme.dimensions.space3),
            Arrangement.Start,
            Alignment.CenterVertically
        ) {
            // The content description is null, so the title text is left to describe the row.
            OneIcon(
                painterResource(R.drawable.ic_search),
                null,
                tint = OneTheme.colors.icon1
            )
            // The gap uses the same space3 step as the row's horizontal padding.
            Spacer(Modifier.width(OneTheme.dimensions.space3))
            // The title is capped at one line and ends in an ellipsis when too long; its vertical
            // padding is the only vertical spacing in the row.
            OneText(
                text = stringResource(R.string.search_bar_title),
                color = OneTheme.colors.search2,
                style = OneTheme.typography.copy1,
                modifier = Modifier.padding(vertical = OneTheme.dimensions.space3),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
