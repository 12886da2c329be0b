package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import app.consent.TORR.StZ.R

/** The images the theme draws in place of a loading or broken image. */
object TenantImages {
    @Composable
    fun loadingPlaceholderPainter(): Painter = ColorPainter(LocalColors.current.background2)

    @Composable
    fun errorImagePainter(): Painter = painterResource(R.drawable.shared_ic_broken_image)
}
