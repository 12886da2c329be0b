/*
 * Renders an article's bullet points as a vertical list of rows, each a tinted bullet icon beside
 * inline text. BulletPointsList walks the items and passes each to BulletPoint with a bottom
 * spacing chosen by its position. The icon is centered against one line of text by a box that
 * measures an empty line in the same style. Icon, spacer text and text all take their color and
 * style from the point's type.
 */
package ui.compose.bulletpoints

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.model.TextInline
import app.theme.OneTheme
import app.theme.defaultContentWidth
import app.ui.compose.OneText
import app.ui.compose.OneTextInlines
import articledetail.ArticleItem
import app.consent.TORR.StZ.R

@Composable
fun BulletPoint(
    bulletPoint: ArticleItem.BulletPoint,
    bottomPadding: Dp,
    onClick: (TextInline) -> Unit
) {
    // The bottom padding sits on the text, not on the row, so the row's height is its text height
    // plus that spacing.
    Row(
        modifier = Modifier.defaultContentWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The wrapper receives the same bullet point as the text, so its one-line height matches
        // the text's first line.
        OneLineTextHeightImageWrapper(bulletPoint) {
            Icon(
                painter = painterResource(R.drawable.shared_ic_bulletpoint),
                tint = getColorByType(bulletPoint.type),
                contentDescription = null
            )
        }
        OneTextInlines(
            textInlines = bulletPoint.text.content,
            color = getColorByType(bulletPoint.type),
            style = getStyleByType(bulletPoint.type),
            onInlineTextClick = onClick,
            modifier = Modifier.padding(start = OneTheme.dimensions.space5, bottom = bottomPadding)
        )
    }
}

@Composable
fun BulletPointsList(
    bulletPoints: List<ArticleItem.BulletPoint>,
    onClick: (TextInline) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = OneTheme.dimensions.space7),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With three items, indexes 0 and 1 get space5 below and index 2 gets 0.dp, so only the
        // column's space7 follows the last item; an empty list yields just the padded column.
        bulletPoints.forEachIndexed { index, bulletPoint ->
            BulletPoint(
                bulletPoint = bulletPoint,
                bottomPadding = if (index != bulletPoints.size - 1) OneTheme.dimensions.space5 else 0.dp,
                onClick = onClick
            )
        }
    }
}

@Composable
fun OneLineTextHeightImageWrapper(
    bulletPoint: ArticleItem.BulletPoint,
    content: @Composable () -> Unit
) = Box(contentAlignment = Alignment.Center) {
    // empty text gives the box the height of one text line, so the content is centered on it
    OneText(
        text = "",
        color = getColorByType(bulletPoint.type),
        style = getStyleByType(bulletPoint.type),
    )
    // Drawn after the empty text, the content is layered on top of it and centered in the box.
    content()
}

@Composable
fun getColorByType(type: ArticleItem.BulletPoint.BulletPointType): Color = when (type) {
    ArticleItem.BulletPoint.BulletPointType.HEADER -> OneTheme.colors.copy1
    ArticleItem.BulletPoint.BulletPointType.BODY -> OneTheme.colors.paragraph1
}

@Composable
fun getStyleByType(type: ArticleItem.BulletPoint.BulletPointType): TextStyle = when (type) {
    ArticleItem.BulletPoint.BulletPointType.HEADER -> OneTheme.typography.copy2
    ArticleItem.BulletPoint.BulletPointType.BODY -> OneTheme.typography.paragraph1
}
