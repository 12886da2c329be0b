/*
 * Closed set of label variants shown on a teaser: a static drawable, an animated drawable with a
 * live default, or kicker text.
 */
package news.teaser.model

import androidx.annotation.DrawableRes
import app.consent.TORR.StZ.R

sealed class TeaserLabel {
    data class LabelRes(@DrawableRes val drawableRes: Int) : TeaserLabel()
    data class AnimatedLabelRes(
        @DrawableRes val drawableRes: Int = R.drawable.teaser_label_live_animated
    ) : TeaserLabel()
    data class Kicker(val text: String) : TeaserLabel()
}
