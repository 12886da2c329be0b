/*
 * Shows a text label on a rounded background that fades in and out as showLabel changes. Position
 * and outer spacing come from the caller's modifier, which is applied before the background.
 */
package fontscale

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.theme.LocalDimensions
import app.theme.OneTheme

/**
 * スライダー上部に現在の倍率を表示するラベル。
 * 角丸の背景付き。
 */
@Composable
fun SliderLabel(text: String, showLabel: Boolean, modifier: Modifier) {
    // Keeps the text composed during the fade-out, so the label disappears smoothly instead of
    // vanishing.
    AnimatedVisibility(
        visible = showLabel,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        val density = LocalDensity.current
        // GenericShape builds its path in pixels, so the 4dp radius is converted using the current
        // density.
        val cornerRadiusPx = with(density) { 4.dp.toPx() }
        // The caller's modifier comes first, so its translation and padding sit outside the
        // background. The inner space2 padding sits inside it, around the text.
        Text(
            text = text,
            modifier = modifier
                .background(
                    color = OneTheme.colors.background1,
                    shape = GenericShape { size, _ ->
                        addRoundRect(RoundRect(size.toRect(), cornerRadiusPx, cornerRadiusPx))
                    }
                )
                .padding(
                    horizontal = LocalDimensions.current.space2,
                    vertical = LocalDimensions.current.space2
                ),
            color = OneTheme.colors.menu1,
            fontSize = SettingsDimens.labelFontSize
        )
    }
}
