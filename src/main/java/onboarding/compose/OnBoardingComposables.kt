/*
 * Holds a reusable composable lambda that draws an outlined close icon, with no content
 * description, tinted with the theme's copy1 color.
 */
package onboarding.compose

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.runtime.Composable
import app.theme.LocalColors

internal object OnBoardingComposables {
    val closeIcon: @Composable () -> Unit = {
        Icon(Icons.Outlined.Close, null, tint = LocalColors.current.copy1)
    }
}
