/*
 * Builds one fixed theme configuration and exposes it through a single object. Light and dark
 * colour palettes are filled from named ThemeColors entries. The type scale is a list of Compose
 * TextStyle values using the AppFonts families, with sizes in sp, and span styles are passed
 * through from AppSpanStyles unchanged. The code only fills the TenantThemeConfig constructor and
 * never chooses between light and dark or reads the values back, so consumers get all of it by
 * reading theme.
 */
package app.startup

import app.theme.TenantColors
import app.theme.TenantThemeConfig
import app.theme.TenantTypography
import app.theme2.AppFonts
import app.theme2.StzTenantSpanStyles as AppSpanStyles
import app.theme2.ThemeColors
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * As a Kotlin object, this has exactly one instance, created on first access to AppTheme. Because
 * of that, theme is built once and every reader shares the same TenantThemeConfig. All ThemeColors
 * and AppFonts values are read at that first access.
 */
object AppTheme {
    /**
     * Every colour and text style is passed by position, so an entry's role comes only from its
     * place in the TenantColors or TenantTypography parameter list. Inserting, removing or
     * reordering one entry shifts every later slot, so edits to the light and dark lists belong at
     * the same index. Repeated values, such as the three identical 26 sp bold ptSerif styles, are
     * separate slots and can diverge. Line heights are absolute sp values: 26 sp with 31.2 sp
     * gives 1.2 times the size, and 15 sp with 22.5 sp gives 1.5. The last two styles leave
     * fontFamily unset.
     */
    val theme = TenantThemeConfig(
        lightColors = TenantColors(
        ThemeColors.colorWhite,
        ThemeColors.colorGraphite,
        ThemeColors.colorLinen,
        ThemeColors.colorGraphite,
        ThemeColors.colorSteel,
        ThemeColors.colorWhite,
        ThemeColors.colorWhite,
        ThemeColors.colorWhite,
        ThemeColors.colorWhite,
        ThemeColors.colorGraphite,
        ThemeColors.colorWhite,
        ThemeColors.colorPearl,
        ThemeColors.colorWhite,
        ThemeColors.colorWhite,
        ThemeColors.colorWhite,
        ThemeColors.colorWhite,
        ThemeColors.colorWhite,
        ThemeColors.colorWhite,
        ThemeColors.colorSlate,
        ThemeColors.colorTeal,
        ThemeColors.colorIvory,
        ThemeColors.colorLinen,
        ThemeColors.colorIvory,
        ThemeColors.colorLinen,
        ThemeColors.colorCloud,
        ThemeColors.colorIvory,
        ThemeColors.colorWhite,
        ThemeColors.colorSand,
        ThemeColors.colorFog,
        ThemeColors.colorGraphite,
        ThemeColors.colorLinen,
        ThemeColors.colorCream,
        ThemeColors.colorSteel,
        ThemeColors.colorGraphite,
        ThemeColors.colorGraphite,
        ThemeColors.colorGraphite,
        ThemeColors.colorGraphite,
        ThemeColors.colorGraphite,
        ThemeColors.colorGraphite,
        ThemeColors.colorGraphite,
        ThemeColors.colorLinen,
        ThemeColors.colorSlate,
        ThemeColors.colorIvory,
        ThemeColors.colorWhite,
        ThemeColors.colorGraphite,
        ThemeColors.colorCloud,
        ThemeColors.colorSlate,
        ThemeColors.colorSteel,
        ThemeColors.colorSteel,
        ThemeColors.colorGraphite,
        ThemeColors.colorSlate,
        ThemeColors.colorCloud,
        ThemeColors.colorGraphite,
        ThemeColors.colorGraphite,
        ThemeColors.colorSteel,
        ThemeColors.colorLinen,
        ThemeColors.colorLinen,
        ThemeColors.colorCream,
        ThemeColors.colorSteel,
        ThemeColors.colorSteel,
        ThemeColors.colorSteel,
        ThemeColors.colorSteel,
        ThemeColors.colorGraphite,
        ThemeColors.colorLinen,
        ThemeColors.colorGraphite,
        ThemeColors.colorSteel,
        ThemeColors.colorRose,
        ThemeColors.colorGraphite,
        ThemeColors.colorGraphite,
        ThemeColors.colorWhite,
        ThemeColors.colorIvory,
        ThemeColors.colorWhite,
        ThemeColors.colorGraphite,
        ThemeColors.colorSnow,
        ThemeColors.colorWhite,
        ThemeColors.colorGraphite,
        ThemeColors.colorGraphite,
        ThemeColors.colorMist,
        ThemeColors.colorMist,
        ThemeColors.colorSteel,
        ThemeColors.colorRose,
        ThemeColors.colorGraphite,
        ThemeColors.colorLinen,
        ThemeColors.colorSteel,
        ThemeColors.colorSteel,
        ThemeColors.colorWhite,
        ThemeColors.colorHaze,
        ThemeColors.colorTeal,
        ThemeColors.colorLilac,
        ThemeColors.colorHaze,
        ThemeColors.colorWhite,
        ThemeColors.colorSky,
        ThemeColors.colorTeal,
        ThemeColors.colorOat,
        ThemeColors.colorWhite,
        ThemeColors.colorWhite,
        ThemeColors.colorWhite,
        ThemeColors.colorOat,
        ThemeColors.colorPeach,
        ThemeColors.colorBrick,
        ThemeColors.colorBlack,
        ThemeColors.colorTeal,
        ThemeColors.colorCream,
        ThemeColors.colorPine,
        ThemeColors.colorSage,
        ThemeColors.colorBlack
        ),
        darkColors = TenantColors(
        ThemeColors.colorTeal,
        ThemeColors.colorIvory,
        ThemeColors.colorPaper,
        ThemeColors.colorIvory,
        ThemeColors.colorSteel,
        ThemeColors.colorBlack,
        ThemeColors.colorGraphite,
        ThemeColors.colorGraphite,
        ThemeColors.colorGraphite,
        ThemeColors.colorWhite,
        ThemeColors.colorBlack,
        ThemeColors.colorSlate,
        ThemeColors.colorBlack,
        ThemeColors.colorBlack,
        ThemeColors.colorBlack,
        ThemeColors.colorWhite,
        ThemeColors.colorBlack,
        ThemeColors.colorBlack,
        ThemeColors.colorSlate,
        ThemeColors.colorSlate,
        ThemeColors.colorGraphite,
        ThemeColors.colorPaper,
        ThemeColors.colorSlate,
        ThemeColors.colorPaper,
        ThemeColors.colorGraphite,
        ThemeColors.colorSlate,
        ThemeColors.colorBlack,
        ThemeColors.colorBlack,
        ThemeColors.colorFog,
        ThemeColors.colorIvory,
        ThemeColors.colorPaper,
        ThemeColors.colorChalk,
        ThemeColors.colorSteel,
        ThemeColors.colorIvory,
        ThemeColors.colorIvory,
        ThemeColors.colorIvory,
        ThemeColors.colorIvory,
        ThemeColors.colorIvory,
        ThemeColors.colorIvory,
        ThemeColors.colorIvory,
        ThemeColors.colorSnow,
        ThemeColors.colorIvory,
        ThemeColors.colorSlate,
        ThemeColors.colorBlack,
        ThemeColors.colorIvory,
        ThemeColors.colorSlate,
        ThemeColors.colorIvory,
        ThemeColors.colorSteel,
        ThemeColors.colorSteel,
        ThemeColors.colorIvory,
        ThemeColors.colorIvory,
        ThemeColors.colorSlate,
        ThemeColors.colorIvory,
        ThemeColors.colorIvory,
        ThemeColors.colorSteel,
        ThemeColors.colorPaper,
        ThemeColors.colorPaper,
        ThemeColors.colorFog,
        ThemeColors.colorSteel,
        ThemeColors.colorSand,
        ThemeColors.colorSand,
        ThemeColors.colorSteel,
        ThemeColors.colorIvory,
        ThemeColors.colorPaper,
        ThemeColors.colorIvory,
        ThemeColors.colorSteel,
        ThemeColors.colorRose,
        ThemeColors.colorIvory,
        ThemeColors.colorIvory,
        ThemeColors.colorWhite,
        ThemeColors.colorSlate,
        ThemeColors.colorBlack,
        ThemeColors.colorIvory,
        ThemeColors.colorSnow,
        ThemeColors.colorBlack,
        ThemeColors.colorIvory,
        ThemeColors.colorIvory,
        ThemeColors.colorIvory,
        ThemeColors.colorIvory,
        ThemeColors.colorSteel,
        ThemeColors.colorRose,
        ThemeColors.colorIvory,
        ThemeColors.colorPaper,
        ThemeColors.colorSteel,
        ThemeColors.colorSteel,
        ThemeColors.colorBlack,
        ThemeColors.colorSky,
        ThemeColors.colorHaze,
        ThemeColors.colorSky,
        ThemeColors.colorSky,
        ThemeColors.colorBlack,
        ThemeColors.colorSky,
        ThemeColors.colorLilac,
        ThemeColors.colorOat,
        ThemeColors.colorBlack,
        ThemeColors.colorTeal,
        ThemeColors.colorTeal,
        ThemeColors.colorBrick,
        ThemeColors.colorPeach,
        ThemeColors.colorBrick,
        ThemeColors.colorWhite,
        ThemeColors.colorLilac,
        ThemeColors.colorDust,
        ThemeColors.colorPine,
        ThemeColors.colorWhite,
        ThemeColors.colorWhite
        ),
        typography = TenantTypography(
        TextStyle(
            fontFamily = AppFonts.sourceSansPro,
            fontWeight = FontWeight.Normal,
            fontSize = 10.sp,
            lineHeight = 12.57.sp,
            letterSpacing = 0.5.sp
        ),
        TextStyle(
            fontFamily = AppFonts.sourceSansPro,
            fontWeight = FontWeight.SemiBold,
            fontSize = 10.sp,
            lineHeight = 12.57.sp,
            letterSpacing = 0.5.sp
        ),
        TextStyle(
            fontFamily = AppFonts.ptSerif,
            fontWeight = FontWeight.Bold,
            fontSize = 20.sp,
            lineHeight = 30.sp,
            letterSpacing = 0.15.sp
        ),
        TextStyle(
            fontFamily = AppFonts.ptSerif,
            fontWeight = FontWeight.Bold,
            fontSize = 16.sp,
            lineHeight = 20.7.sp
        ),
        TextStyle(
            fontFamily = AppFonts.ptSerif,
            fontWeight = FontWeight.Bold,
            fontSize = 20.sp,
            lineHeight = 30.sp,
            letterSpacing = 0.15.sp
        ),
        TextStyle(
            fontFamily = AppFonts.ptSerif,
            fontWeight = FontWeight.Bold,
            fontSize = 17.sp,
            lineHeight = 22.sp,
            letterSpacing = 0.14.sp
        ),
        TextStyle(
            fontFamily = AppFonts.sourceSansPro,
            fontWeight = FontWeight.Normal,
            fontSize = 14.sp,
            lineHeight = 14.sp,
            letterSpacing = 0.11.sp
        ),
        TextStyle(
            fontFamily = AppFonts.sourceSansPro,
            fontWeight = FontWeight.Normal,
            fontSize = 18.sp,
            lineHeight = 27.sp
        ),
        TextStyle(
            fontFamily = AppFonts.sourceSansPro,
            fontWeight = FontWeight.Normal,
            fontSize = 16.sp,
            lineHeight = 19.2.sp
        ),
        TextStyle(
            fontFamily = AppFonts.sourceSansPro,
            fontWeight = FontWeight.Normal,
            fontSize = 22.sp,
            lineHeight = 26.4.sp
        ),
        TextStyle(
            fontFamily = AppFonts.ptSerif,
            fontWeight = FontWeight.Bold,
            fontSize = 26.sp,
            lineHeight = 31.2.sp
        ),
        TextStyle(
            fontFamily = AppFonts.ptSerif,
            fontWeight = FontWeight.Bold,
            fontSize = 26.sp,
            lineHeight = 31.2.sp
        ),
        TextStyle(
            fontFamily = AppFonts.ptSerif,
            fontWeight = FontWeight.Bold,
            fontSize = 17.sp,
            lineHeight = 20.4.sp
        ),
        TextStyle(
            fontFamily = AppFonts.sourceSansPro,
            fontWeight = FontWeight.Bold,
            fontSize = 18.sp,
            lineHeight = 26.sp
        ),
        TextStyle(
            fontFamily = AppFonts.ptSerif,
            fontWeight = FontWeight.Medium,
            fontSize = 28.sp,
            lineHeight = 33.6.sp
        ),
        TextStyle(
            fontFamily = AppFonts.sourceSansPro,
            fontWeight = FontWeight.Medium,
            fontSize = 18.sp,
            lineHeight = 34.sp
        ),
        TextStyle(
            fontFamily = AppFonts.ptSerif,
            fontWeight = FontWeight.Bold,
            fontSize = 26.sp,
            lineHeight = 31.2.sp
        ),
        TextStyle(
            fontFamily = AppFonts.ptSerif,
            fontWeight = FontWeight.Bold,
            fontSize = 24.sp,
            lineHeight = 30.5.sp,
            letterSpacing = 0.17.sp
        ),
        TextStyle(
            fontFamily = AppFonts.sourceSansPro,
            fontWeight = FontWeight.Normal,
            fontSize = 15.sp,
            lineHeight = 22.5.sp
        ),
        TextStyle(
            fontFamily = AppFonts.sourceSansPro,
            fontWeight = FontWeight.SemiBold,
            fontSize = 19.sp,
            lineHeight = 28.5.sp
        ),
        TextStyle(
            fontFamily = AppFonts.sourceSansPro,
            fontWeight = FontWeight.Normal,
            fontSize = 15.sp,
            lineHeight = 22.5.sp
        ),
        TextStyle(
            fontFamily = AppFonts.sourceSansPro,
            fontWeight = FontWeight.Normal,
            fontSize = 14.sp,
            lineHeight = 21.sp
        ),
        TextStyle(
            fontFamily = AppFonts.sourceSansPro,
            fontWeight = FontWeight.Normal,
            fontSize = 14.sp,
            lineHeight = 21.sp
        ),
        TextStyle(
            fontFamily = AppFonts.sourceSansPro,
            fontWeight = FontWeight.Bold,
            fontSize = 14.sp,
            lineHeight = 17.6.sp,
            letterSpacing = 2.sp
        ),
        TextStyle(
            fontFamily = AppFonts.sourceSansPro,
            fontWeight = FontWeight.Normal,
            fontSize = 12.sp,
            lineHeight = 15.08.sp,
            letterSpacing = 0.5.sp
        ),
        TextStyle(
            fontFamily = AppFonts.sourceSansPro,
            fontWeight = FontWeight.Normal,
            fontSize = 14.sp,
            letterSpacing = 1.sp
        ),
        TextStyle(
            fontFamily = AppFonts.sourceSansPro,
            fontWeight = FontWeight.Bold,
            fontSize = 16.sp,
            lineHeight = 20.11.sp,
            letterSpacing = 0.11.sp
        ),
        TextStyle(
            fontFamily = AppFonts.sourceSansPro,
            fontWeight = FontWeight.Bold,
            fontSize = 16.sp,
            lineHeight = 20.11.sp,
            letterSpacing = 0.5.sp
        ),
        TextStyle(
            fontFamily = AppFonts.sourceSansPro,
            fontWeight = FontWeight.Bold,
            fontSize = 16.sp,
            lineHeight = 20.11.sp,
            letterSpacing = 0.5.sp
        ),
        TextStyle(
            fontFamily = AppFonts.sourceSansPro,
            fontWeight = FontWeight.Normal,
            fontSize = 15.sp,
            lineHeight = 18.sp
        ),
        TextStyle(
            fontFamily = AppFonts.sourceSansPro,
            fontWeight = FontWeight.Normal,
            fontSize = 15.sp,
            lineHeight = 18.sp
        ),
        TextStyle(
            fontFamily = AppFonts.sourceSansPro,
            fontWeight = FontWeight.Normal,
            fontSize = 14.sp,
            lineHeight = 19.5.sp,
            letterSpacing = 0.5.sp
        ),
        TextStyle(
            fontFamily = AppFonts.sourceSansPro,
            fontWeight = FontWeight.Normal,
            fontSize = 18.sp,
            lineHeight = 29.sp
        ),
        TextStyle(
            fontFamily = AppFonts.sourceSansPro,
            fontWeight = FontWeight.Normal,
            fontSize = 15.sp,
            lineHeight = 18.sp
        ),
        TextStyle(
            fontFamily = AppFonts.sourceSansPro,
            fontWeight = FontWeight.SemiBold,
            fontSize = 18.sp,
            lineHeight = 22.63.sp
        ),
        TextStyle(
            fontFamily = AppFonts.sourceSansPro,
            fontWeight = FontWeight.Normal,
            fontSize = 15.sp,
            lineHeight = 34.sp,
            letterSpacing = 0.5.sp
        ),
        TextStyle(
            fontFamily = AppFonts.sourceSansPro,
            fontWeight = FontWeight.Normal,
            fontSize = 18.sp,
            lineHeight = 22.63.sp
        ),
        TextStyle(
            fontFamily = AppFonts.sourceSansPro,
            fontWeight = FontWeight.Normal,
            fontSize = 18.sp,
            lineHeight = 34.sp,
            letterSpacing = 0.14.sp
        ),
        TextStyle(
            fontFamily = AppFonts.sourceSansPro,
            fontWeight = FontWeight.SemiBold,
            fontSize = 16.sp,
            lineHeight = 20.11.sp,
            letterSpacing = 0.5.sp
        ),
        TextStyle(
            fontFamily = AppFonts.sourceSansPro,
            fontWeight = FontWeight.Normal,
            fontSize = 16.sp,
            lineHeight = 20.11.sp
        ),
        TextStyle(
            fontFamily = AppFonts.sourceSansPro,
            fontWeight = FontWeight.Bold,
            fontSize = 15.sp,
            lineHeight = 18.86.sp,
            letterSpacing = 0.5.sp
        ),
        TextStyle(
            fontFamily = AppFonts.sourceSansPro,
            fontWeight = FontWeight.SemiBold,
            fontSize = 20.sp,
            lineHeight = 25.14.sp,
            letterSpacing = 0.15.sp
        ),
        TextStyle(
            fontFamily = AppFonts.sourceSansPro,
            fontWeight = FontWeight.Normal,
            fontSize = 15.sp,
            lineHeight = 22.5.sp
        ),
        TextStyle(
            fontFamily = AppFonts.sourceSansPro,
            fontWeight = FontWeight.Normal,
            fontSize = 10.sp,
            lineHeight = 15.sp,
            letterSpacing = 0.5.sp
        ),
        TextStyle(
            fontFamily = AppFonts.sourceSansPro,
            fontWeight = FontWeight.Bold,
            fontSize = 24.sp,
            lineHeight = 30.5.sp,
            letterSpacing = 0.17.sp
        ),
        TextStyle(
            fontFamily = AppFonts.sourceSansPro,
            fontWeight = FontWeight.Bold,
            fontSize = 15.sp,
            lineHeight = 22.5.sp,
            letterSpacing = 0.1.sp
        ),
        TextStyle(
            fontFamily = AppFonts.sourceSansPro,
            fontWeight = FontWeight.Normal,
            fontSize = 14.sp,
            lineHeight = 17.6.sp,
            letterSpacing = 1.sp
        ),
        TextStyle(
            fontFamily = AppFonts.sourceSansPro,
            fontWeight = FontWeight.Normal,
            fontSize = 14.sp,
            lineHeight = 16.8.sp
        ),
        TextStyle(
            fontFamily = AppFonts.sourceSansPro,
            fontWeight = FontWeight.Bold,
            fontSize = 14.sp,
            lineHeight = 22.sp,
            letterSpacing = 0.18.sp
        ),
        TextStyle(
            fontFamily = AppFonts.sourceSansPro,
            fontWeight = FontWeight.Normal,
            fontSize = 14.sp,
            lineHeight = 21.sp,
            letterSpacing = 0.18.sp
        ),
        TextStyle(
            fontWeight = FontWeight.Medium,
            fontSize = 20.sp,
            lineHeight = 23.sp
        ),
        TextStyle(
            fontWeight = FontWeight.Normal,
            fontSize = 16.sp,
            lineHeight = 24.sp
        )
        ),
        spanStyles = AppSpanStyles
    )
}
