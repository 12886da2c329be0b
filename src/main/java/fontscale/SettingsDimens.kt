package fontscale

import app.ui.scale.ScaleSize
import kotlin.math.roundToInt

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object SettingsDimens {
    /**
     * Seven slider stops, 0 to 6; scalingFactor rounds a position and clamps it to the ScaleSize
     * entries.
     */
    val valueRange: ClosedFloatingPointRange<Float> = 0f..6f

    private val gradientCornerRadius = 10.dp

    val labelFontSize = 14.sp
}

/** The slider's inset from the screen's edge, which the label's position takes off. */
val sliderPadding = 16.dp

/** The text size that the slider's position (0 to 6) stands for. */
fun Float.scalingFactor(): ScaleSize = ScaleSize.values()[roundToInt().coerceIn(0, ScaleSize.values().size - 1)]
