/*
 * Builds the text-size settings panel: FontSlider wraps a divider and SliderRow in an elevated
 * surface, and SliderRow flanks Slider with small and large font icons. Slider keeps its own
 * remembered value and a label-visibility flag, drives BaseSlider over the range 1 to 3, and
 * places a thumb and a floating size label from that value. Value changes flow through
 * SliderValueChangeHandler, which updates local state, forwards the value to the caller and shows
 * the label; SliderDragEndHandler hides the label again.
 */
package fontscale

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Surface
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import theme.LocalColors
import app.theme.LocalDimensions
import theme.OneTheme
import components.Divider
import app.ui.compose.OneIcon
import app.consent.TORR.StZ.R

/**
 * Serves as the thumb diameter and as the width subtracted from the box to get the track span, so
 * thumb geometry and label offset both depend on it.
 */
internal val Spacing = 10.dp

@Composable
internal fun FontSlider(
    textScaleFactor: Float,
    onTextScaleFactorChanged: (Float) -> Unit,
    modifier: Modifier
) {
    Surface(
        elevation = LocalDimensions.current.elevation,
        color = LocalColors.current.background0
    ) {
        Column(
            modifier = modifier.padding(bottom = LocalDimensions.current.space4),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = LocalColors.current.separator1
            )
            // The current scale only seeds the slider's starting position; see the remembered
            // state in Slider.
            SliderRow(
                value = textScaleFactor,
                onValueChange = onTextScaleFactorChanged
            )
        }
    }
}

@Composable
internal fun Slider(
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier
) {
    // Every ripple drawn inside the slider uses SliderRippleTheme instead of the surrounding
    // theme.
    CompositionLocalProvider(
        LocalRippleTheme provides SliderRippleTheme
    ) {
        // Remembered without a key, so it is seeded from value on first composition only;
        // afterwards only SliderValueChangeHandler changes the shown position.
        val sliderValue = remember { mutableStateOf(value) }
        // Starts hidden; set true while a drag reports values and cleared when the drag ends.
        val showLabel = remember { mutableStateOf(false) }
        val colors = LocalColors.current
        val dimensions = LocalDimensions.current
        BoxWithConstraints(
            modifier = modifier
                .padding(top = dimensions.space3)
                .padding(horizontal = dimensions.space5),
            contentAlignment = Alignment.TopCenter
        ) {
            val density = LocalDensity.current
            // Pixel span the thumb travels over: the measured width less one thumb diameter, so a
            // 300dp box gives 290dp.
            val trackWidth = with(density) { (maxWidth - Spacing).toPx() }
            val thumbSize = with(density) { Spacing.toPx() }
            // Maps the 1..3 scale onto 0..1: a value of 1 gives 0, 2 gives 0.5 and 3 gives 1.
            val widthFraction = (sliderValue.value - 1f) / 2f
            // Centre of the thumb in dp from the left edge; with maxWidth 300dp and value 2 this
            // is 5 + 290 × 0.5 = 150dp.
            val thumbOffsetDp = Spacing / 2 +
                ((maxWidth - Spacing) * widthFraction)
            // Text scale Slider component
            BaseSlider(
                colors = SliderDefaults.colors(
                    thumbColor = colors.primary,
                    activeTrackColor = colors.primary,
                    inactiveTrackColor = colors.border1
                ),
                steps = 5,
                interactionSource = MutableInteractionSource(),
                value = sliderValue.value,
                onValueChange = SliderValueChangeHandler(onValueChange, sliderValue, showLabel),
                valueRange = 1f..3f,
                onValueChangeFinished = SliderDragEndHandler(showLabel),
                thumb = {
                    Spacer(
                        modifier = Modifier
                            .size(Spacing)
                            .graphicsLayer(SliderThumbLayer(trackWidth, thumbSize, sliderValue))
                            .background(color = colors.primary, shape = CircleShape)
                    )
                },
                track = { sliderPositions ->
                    Box(
                        Modifier
                            .height(dimensions.border1)
                            .fillMaxWidth()
                            .background(LocalColors.current.border1)
                    )
                    Box(
                        Modifier
                            .height(dimensions.border1)
                            .width(maxWidth * sliderPositions.fraction)
                            .fillMaxSize()
                            .background(LocalColors.current.primary)
                    )
                }
            )
            // Drawn after BaseSlider inside the same box, shifted right by Spacing plus the thumb
            // position and raised by space4 so it sits above the thumb.
            SliderLabel(
                text = stringResource(
                    when (sliderValue.value.toFloat()) {
                        // Exact float matches choose the caption; any value other than 1, 1.5, 2,
                        // 2.5 or 3 falls back to the normal text size string.
                        1f -> R.string.settings_base_title_text_size_normal
                        1.5f -> R.string.settings_base_title_text_size_medium
                        2f -> R.string.settings_base_title_text_size_large
                        2.5f -> R.string.settings_base_title_text_size_extra_large
                        3f -> R.string.settings_base_title_text_size_huge
                        else -> R.string.settings_base_title_text_size_normal
                    }
                ),
                modifier = Modifier
                    .offset(x = Spacing + thumbOffsetDp, y = -dimensions.space4),
                showLabel = showLabel.value
            )
        }
    }
}

@Composable
internal fun SliderLabel(
    text: String,
    showLabel: Boolean,
    modifier: Modifier
) {
    // Slides in from two thirds of its own height below its final place, using integer maths so a
    // 30px label starts 20px down, and vanishes at once on hide because exit is None.
    AnimatedVisibility(
        visible = showLabel,
        enter = slideInVertically(initialOffsetY = { full -> full / 3 * 2 }),
        exit = ExitTransition.None
    ) {
        SliderLabelContent(modifier, text)
    }
}

@Composable
internal fun SliderRow(
    value: Float,
    onValueChange: (Float) -> Unit
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        OneIcon(
            painterResource(R.drawable.settings_ic_font_small),
            null,
            Modifier.padding(start = LocalDimensions.current.space5),
            false,
            OneTheme.colors.menu1
        )
        // Gets the width left after both icons; with fill false it may measure narrower than that
        // share instead of being stretched to it.
        Slider(
            modifier = Modifier.weight(
                weight = 1f,
                fill = false
            ),
            value = value,
            onValueChange = onValueChange
        )
        OneIcon(
            painterResource(R.drawable.settings_ic_font_big),
            null,
            Modifier.padding(end = LocalDimensions.current.space5),
            false,
            OneTheme.colors.menu1
        )
    }
}
