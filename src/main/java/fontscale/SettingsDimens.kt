package fontscale

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object SettingsDimens {
    val valueRange: ClosedFloatingPointRange<Float> = 0f..6f

    private val gradientCornerRadius = 10.dp

    val labelFontSize = 14.sp
}
