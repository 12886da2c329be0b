/*
 * A fixed palette of Compose colours, each a named constant that the theme code refers to by name.
 */
package app.theme2

import androidx.compose.ui.graphics.Color

object ThemeColors {

    /**
     * Every value is an ARGB Long in the form 0xAARRGGBB, and a leading 0xFF means fully opaque.
     */
    val colorBlack    = Color(0xFF000000)
    val colorSlate    = Color(0xFF292929)
    val colorGraphite = Color(0xFF1C1C1C)
    val colorElectric = Color(0xFF6C6C6C)
    val colorSteel    = Color(0xFF9D9D9E)

    /**
     * Fully opaque white; colorWhiteGlass below is the same white with a lower alpha.
     */
    val colorWhite      = Color(0xFFFFFFFF)
    /**
     * An alpha byte of 0xE6 (230 of 255) makes this white about 90% opaque.
     */
    val colorWhiteGlass = Color(0xE6FFFFFF)

    val colorFog   = Color(0xFF7C7867)
    val colorMist  = Color(0xFF726E5D)
    val colorPearl = Color(0xFFBAB7AD)
    val colorIvory = Color(0xFFE5E4DE)
    val colorCloud = Color(0xFFEEEDE9)
    /**
     * This is a separate constant from colorSand further down, which holds a different value.
     */
    val colorSand2 = Color(0xFFD9D9D9)
    val colorLinen = Color(0xFFE8A901)
    val colorPaper = Color(0xFFD59B01)
    val colorSnow  = Color(0xFFF0C75A)
    val colorChalk = Color(0xFFFAEECC)
    val colorCream = Color(0xFFF8E5B3)
    val colorDust  = Color(0xFFCCA94D)

    val colorHaze  = Color(0xFFE00000)
    val colorSilk  = Color(0xFFCC9900)

    val colorRose  = Color(0xFFEEF3C0)
    val colorCrimson = Color(0xFFD9E26D)
    val colorBlood   = Color(0xFFD3DD4F)
    val colorBrick   = Color(0xFF29293A)
    val colorPeach   = Color(0xFF71737F)

    val colorAmber  = Color(0xFFC0C1C6)
    val colorYolk   = Color(0xFFE0E0E3)
    val colorSand   = Color(0xFF5856D6)
    val colorOat    = Color(0xFF3C3C43)

    // the tenant theme's (AppTheme) five colours that stood nowhere, their values read from their names
    val colorTeal  = Color(0xFF008080)
    val colorLilac = Color(0xFFC8A2C8)
    val colorSky   = Color(0xFF87CEEB)
    val colorPine  = Color(0xFF01796F)
    val colorSage  = Color(0xFFBCB88A)
}
