/*
 * Composable that builds an Icon from a drawable resource, tinted with the brand color unless
 * another color is passed, and hands it to the SubSection overload that takes an icon slot. The
 * title and description come from string resource ids when those are given.
 */
package contentmenu.ui.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.OneTheme as OneAppTheme

@Composable
internal fun SubSection(
    @DrawableRes iconRes: Int,
    title: String,
    description: String? = null,
    @StringRes titleId: Int? = null,
    @StringRes descriptionId: Int? = null,
    card: Boolean = false,
    iconTintColor: Color = OneAppTheme.colors.brand,
) {
    // A non-null titleId wins over title, so title is ignored in that case.
    val actualTitle = titleId?.let { stringResource(it) } ?: title
    val actualDescription = descriptionId?.let { stringResource(it) } ?: description

    SubSection(
        icon = {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                tint = iconTintColor
            )
        },
        title = actualTitle,
        description = actualDescription,
        card = card
    )
}
