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
        SectionHeaderRow(
            onBookmarkedClicked = NoOpAction,
        )
    }
    val rowLambda: @Composable () -> Unit = {
        Row(
            Modifier.padding(horizontal = OneTheme.dimensions.spacing),
            Arrangement.Start,
            Alignment.CenterVertically
        ) {
            OneIcon(
                painterResource(R.drawable.ic_search),
                null,
                tint = OneTheme.colors.iconTint
            )
            Spacer(Modifier.width(OneTheme.dimensions.spacing))
            OneText(
                text = stringResource(R.string.search_bar_title),
                color = OneTheme.colors.textColor,
                style = OneTheme.typography.textStyle,
                modifier = Modifier.padding(vertical = OneTheme.dimensions.spacing),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
