package app.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The tenant's spacing steps and sizes.
 */
@Immutable
data class TenantDimension(
    val space1: Dp = 4.dp,
    val space2: Dp = 8.dp,
    val space3: Dp = 12.dp,
    val space4: Dp = 16.dp,
    val space5: Dp = 20.dp,
    val space6: Dp = 24.dp,
    val space7: Dp = 32.dp,
    val minClickHeight: Dp = 48.dp,
    val contentWidthInPerc: Float = 0.9f,
) {
    // The names the feed's composables give these steps
    val spacingTiny: Dp get() = space1
    val spacingXXSmall: Dp get() = space1
    val spacingExtraSmall: Dp get() = space1
    val spacingSmall: Dp get() = space2
    val spacing: Dp get() = space2
    val spacingMedium: Dp get() = space3
    val togglePadding: Dp get() = space3
    val horizontalMargin: Dp get() = space4
    val paddingHorizontal: Dp get() = space4
    val spacingLarge: Dp get() = space5
    val bottomContentPadding: Dp get() = space7
    val headerMinHeight: Dp get() = minClickHeight
    val contentPaddingInPerc: Float get() = (1f - contentWidthInPerc) / 2

    // The steps above space7 that the article's recommendation header uses
    val space8: Dp get() = 40.dp
    val space11: Dp get() = 64.dp
}
