package contentmenu.ui.compose

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import app.ui.compose.OneIcon

/** The drawable [iconId] as an icon tinted with [tint]. */
@Composable
fun IconContent(@DrawableRes iconId: Int, tint: Color) {
    OneIcon(painter = painterResource(iconId), contentDescription = null, tint = tint)
}
