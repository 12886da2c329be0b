/*
 * Draws a teaser label according to its variant. Drawable labels become static icons and animated
 * labels become animated icons, both without a content description. Kicker labels become text in
 * the kicker1 colour, with a text style that depends on the teaser size. The size is read only for
 * kickers.
 */
package news.teaser.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.theme.LocalColors
import app.theme.LocalTypography
import app.ui.compose.OneAnimatedIconImage
import app.ui.compose.OneIconImage
import app.ui.compose.OneText
import news.teaser.model.TeaserLabel
import news.teaser.model.TeaserLabel.AnimatedLabelRes as AnimatedResourceLabel
import news.teaser.model.TeaserLabel.Kicker as KickerLabel
import news.teaser.model.TeaserLabel.LabelRes as ResourceLabel
import news.teaser.model.TeaserSize

@Composable
fun TeaserLabel(label: TeaserLabel, size: TeaserSize? = null) {
    when (label) {
        is ResourceLabel -> OneIconImage(painterResource(label.drawableRes), null)
        is AnimatedResourceLabel -> OneAnimatedIconImage(label.drawableRes, null)
        is KickerLabel -> {
            val colors = LocalColors.current
            val typography = LocalTypography.current
            // The kicker text style follows the teaser size; unknown or missing sizes use the default kicker style
            val textStyle = when (size) {
                TeaserSize.XLarge -> typography.defaultStyle9
                TeaserSize.XSmall -> typography.defaultStyle10
                TeaserSize.Small -> typography.kicker2
                else -> typography.kicker1
            }
            // The colour stays the same for every size, and only the style varies.
            OneText(label.text, color = colors.kicker1, style = textStyle)
        }
    }
}
