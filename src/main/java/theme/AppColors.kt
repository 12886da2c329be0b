/*
 * Defines the app's named color palette as fixed, fully opaque Compose colors. Each value is a
 * packed 0xAARRGGBB literal whose leading FF byte is the alpha channel, and the object holds them
 * as read-only properties shared by every caller.
 */
package theme

import androidx.compose.ui.graphics.Color

object AppColors {
    val charcoal = Color(0xFF202020)
    val darkCharcoal = Color(0xFF1C1C1C)
    val black = Color(0xFF000000)
    /**
     * Holds the same 0xFF000000 value as black, so the two render identically, and changing one
     * leaves the other as it is.
     */
    val blackSecondary = Color(0xFF000000)
    val lightGray = Color(0xFFEDEDED)
    val silverGray = Color(0xFFD3D1D1)
    val offWhite = Color(0xFFF2F2F2)
    val paleGray = Color(0xFFE7E7E7)
    val coolGray = Color(0xFFCED3D5)
    val mediumGray = Color(0xFF949494)
    val warmGray = Color(0xFFA4A1A1)
    val lightSilver = Color(0xFFE3E3E3)
    val dimGray = Color(0xFF6F6A6A)
    val white = Color(0xFFFFFFFF)
    val brightBlue = Color(0xFF2F80ED)
    val deepBlue = Color(0xFF0011AA)
    val skyBlue = Color(0xFF4690EF)
    val royalBlue = Color(0xFF0014C4)
    val paleBlue = Color(0xFFC1D9FA)
    val navy = Color(0xFF1E3451)
    val paleYellow = Color(0xFFFFE68D)
    val red = Color(0xFFFF2F2F)
    val lightRed = Color(0xFFFF4848)
    val indigo = Color(0xFF5856D6)
    val slate = Color(0xFF3C3C43)
}
