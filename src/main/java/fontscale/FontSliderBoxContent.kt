/*
 * Draws a font-scale slider with a floating label that shows the current percentage above the
 * thumb. The shared sliderValue state drives both the label text and the slider position, and the
 * slider writes each new value back to it before forwarding it to onValueChange. The showLabel
 * state is set to true while dragging and back to false when the drag ends, and SliderLabel uses
 * it to fade the label in and out.
 */
package fontscale

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.LocalDimensions
import app.theme.OneTheme
import app.ui.scale.ScaleSize
import app.consent.TORR.StZ.R

/**
 * 文字倍率スライダー。
 * 現在の倍率を表す [sliderValue] と、値変更を通知する [onValueChange] を受け取る。
 */
@Composable
fun FontSliderBox(
    sliderValue: MutableState<Float>,
    onValueChange: (Float) -> Unit,
    showLabel: MutableState<Boolean>
) {
    // BoxWithConstraints supplies maxWidth, which is used to place the label. The label and the
    // slider both sit at the box's top start, so the slider's top padding leaves room for the
    // label.
    BoxWithConstraints {
        val maxWidthPx = with(LocalDensity.current) { maxWidth.toPx() }
        val sliderPaddingPx = with(LocalDensity.current) { sliderPadding.toPx() }
        val currentValue = sliderValue.value

        // 現在の倍率をラベル文字列に変換
        val stringText = when (currentValue.scalingFactor()) {
            // Each of the seven ScaleSize cases maps to its own string. Any other result from
            // scalingFactor() throws IllegalStateException while composing.
            ScaleSize.S -> stringResource(R.string.settings_75_percent)
            ScaleSize.M -> stringResource(R.string.settings_100_percent)
            ScaleSize.L -> stringResource(R.string.settings_110_percent)
            ScaleSize.XL -> stringResource(R.string.settings_120_percent)
            ScaleSize.XXL -> stringResource(R.string.settings_130_percent)
            ScaleSize.XXXL -> stringResource(R.string.settings_140_percent)
            ScaleSize.XXXXL -> stringResource(R.string.settings_150_percent)
            else -> error("Unknown scaling factor")
        }

        SliderLabel(
            text = stringText,
            showLabel = showLabel.value,
            modifier = Modifier
                .graphicsLayer {
                    // Maps the value to a fraction of the range, scales it to the box width, then
                    // subtracts the padding and half the label width. For example, with a 300px
                    // box, 10px padding and a 40px label, the middle of the range gives 150 - 10 -
                    // 20 = 120px.
                    translationX = maxWidthPx * (sliderValue.value - SettingsDimens.valueRange.start) /
                            (SettingsDimens.valueRange.endInclusive - SettingsDimens.valueRange.start) -
                            sliderPaddingPx - size.width / 2f
                    // Lifts the label 4dp above its laid-out position.
                    translationY -= 4.dp.toPx()
                }
                .padding(
                    horizontal = LocalDimensions.current.space5,
                    vertical = 0.dp
                ),
        )
        // With steps = 5, the slider snaps to seven positions, one for each label string above.
        Slider(
            modifier = Modifier.padding(
                start = 0.dp,
                top = LocalDimensions.current.space6,
                end = 0.dp,
                bottom = LocalDimensions.current.space7
            ),
            value = currentValue,
            colors = SliderDefaults.colors(
                thumbColor = OneTheme.colors.brand1,
                activeTrackColor = OneTheme.colors.brand1,
                inactiveTrackColor = OneTheme.colors.separator1,
                activeTickColor = OneTheme.colors.separator1,
                inactiveTickColor = OneTheme.colors.brand1,
            ),
            valueRange = SettingsDimens.valueRange,
            steps = 5,
            onValueChangeFinished = {
                showLabel.value = false
            },
            onValueChange = { newValue ->
                sliderValue.value = newValue
                showLabel.value = true
                onValueChange(newValue)
            }
        )
    }
}
