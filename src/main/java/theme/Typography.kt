/*
 * Builds the app's full set of text styles and returns them as a TenantTypography. Two font
 * families are assembled from bundled font resources, each pairing a weight with one font file.
 * textStyles() then fills every named slot with a TextStyle that combines a size in sp, a weight,
 * optional letter spacing and line height, and one of those two families. The families live on the
 * singleton and are shared, while each call to textStyles() builds a new style set, so no call
 * order is needed beyond calling that function.
 */
package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.consent.TORR.StZ.R
import app.theme.TenantTypography

/**
 * As a Kotlin object this is a single instance created on first access. Both font families below
 * are therefore built once and shared by every TenantTypography that textStyles() returns.
 * Resolving the R.font ids and loading the files happens when text is laid out, not here.
 */
object Typography {
    /**
     * Serif family with only a regular and a bold file. Compose resolves a requested weight to the
     * closest declared one. Every Noticia style below asks for Normal or Bold, so each gets an
     * exact file. A new style on this family that asks for Medium or Black would be drawn from one
     * of these two files instead of a matching one.
     */
    val noticiaFontFamily = FontFamily(
        Font(R.font.noticia_regular, FontWeight.Normal),
        Font(R.font.noticia_bold_700, FontWeight.Bold)
    )

    /**
     * Sans-serif family with one file each for Normal, Medium, Bold and Black. These are exactly
     * the weights the Roboto styles below request, so none of them falls back to a neighbouring
     * weight. Adding a style with another weight, such as Light, would be served from the closest
     * of these four.
     */
    val robotoFontFamily = FontFamily(
        Font(R.font.roboto_regular_400, FontWeight.Normal),
        Font(R.font.roboto_medium_500, FontWeight.Medium),
        Font(R.font.roboto_bold_700, FontWeight.Bold),
        Font(R.font.roboto_black_900, FontWeight.Black)
    )

    /**
     * Returns a new TenantTypography on every call, because the expression body constructs fresh
     * TextStyle instances each time. Letter spacing here is an absolute sp value, not a fraction
     * of the font size. For example, kicker1 at 14.sp with 0.03571428.sp adds about 0.036sp per
     * glyph, roughly 0.26% of its size. Styles that omit letterSpacing or lineHeight leave them
     * unspecified, so those values come from any style merged underneath or the default. The two
     * previewBody styles also omit fontFamily and take their family the same way. headline1,
     * headline2 and subHeadline1 hold identical values, so editing one leaves the others
     * unchanged.
     */
    fun textStyles(): TenantTypography = TenantTypography(
        tabBar1 = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Normal, fontFamily = robotoFontFamily),
        tabBar2 = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Medium, fontFamily = robotoFontFamily),
        navBar1 = TextStyle(
            fontSize = 20.sp,
            fontWeight = FontWeight.Black,
            letterSpacing = 0.0075.sp,
            fontFamily = robotoFontFamily
        ),
        navBar2 = TextStyle(
            fontSize = 18.sp,
            fontWeight = FontWeight.Black,
            letterSpacing = 0.03944444.sp,
            fontFamily = robotoFontFamily
        ),
        navBar3 = TextStyle(
            fontSize = 22.sp,
            fontWeight = FontWeight.Black,
            letterSpacing = 0.006818.sp,
            fontFamily = robotoFontFamily
        ),
        navBar4 = TextStyle(
            fontSize = 19.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = robotoFontFamily
        ),
        navBar5 = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.006818.sp,
            fontFamily = robotoFontFamily
        ),
        kicker1 = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.03571428.sp,
            fontFamily = robotoFontFamily
        ),
        kicker2 = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.03571428.sp,
            fontFamily = robotoFontFamily
        ),
        kicker3 = TextStyle(
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.02777777.sp,
            fontFamily = robotoFontFamily
        ),
        headline1 = TextStyle(
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.00708333.sp,
            fontFamily = noticiaFontFamily
        ),
        headline2 = TextStyle(
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.00708333.sp,
            fontFamily = noticiaFontFamily
        ),
        headline3 = TextStyle(
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.00666666.sp,
            fontFamily = noticiaFontFamily
        ),
        headline4 = TextStyle(
            fontSize = 18.sp,
            fontWeight = FontWeight.Black,
            letterSpacing = 0.00777777.sp,
            fontFamily = robotoFontFamily
        ),
        headline5 = TextStyle(
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.00607142.sp,
            fontFamily = noticiaFontFamily
        ),
        headline6 = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.010625.sp,
            fontFamily = robotoFontFamily
        ),
        subHeadline1 = TextStyle(
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.00708333.sp,
            fontFamily = noticiaFontFamily
        ),
        subHeadline2 = TextStyle(
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.00772727.sp,
            fontFamily = noticiaFontFamily
        ),
        copy1 = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.01214285.sp,
            fontFamily = robotoFontFamily
        ),
        copy2 = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.010625.sp,
            fontFamily = robotoFontFamily
        ),
        copy3 = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.01214.sp,
            fontFamily = robotoFontFamily
        ),
        byline1 = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.01285714.sp,
            fontFamily = robotoFontFamily
        ),
        byline2 = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.01285714.sp,
            fontFamily = robotoFontFamily
        ),
        breakingNews = TextStyle(
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.05555556.sp,
            fontFamily = robotoFontFamily
        ),
        button1 = TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.083333.sp,
            fontFamily = robotoFontFamily
        ),
        copy1_bold = TextStyle(
            fontSize = 14.sp, fontWeight = FontWeight.Bold, letterSpacing = 0.01285714.sp,
            fontFamily = robotoFontFamily
        ),
        copy2_bold = TextStyle(
            fontSize = 16.sp, fontWeight = FontWeight.Black, letterSpacing = 0.006875.sp,
            fontFamily = robotoFontFamily
        ),
        copy2_book = TextStyle(
            fontSize = 16.sp, fontWeight = FontWeight.Normal, letterSpacing = 0.006875.sp,
            fontFamily = robotoFontFamily
        ),
        copy2_medium = TextStyle(
            fontSize = 16.sp, fontWeight = FontWeight.Medium, letterSpacing = 0.006875.sp,
            fontFamily = robotoFontFamily
        ),
        titleBar1 = TextStyle(
            fontSize = 14.sp, fontWeight = FontWeight.Normal, letterSpacing = 0.01285714.sp,
            fontFamily = robotoFontFamily
        ),
        subhead1 = TextStyle(
            fontSize = 14.sp, fontWeight = FontWeight.Normal, letterSpacing = 0.01285714.sp,
            fontFamily = robotoFontFamily
        ),
        kicker1_medium = TextStyle(
            fontSize = 14.sp, fontWeight = FontWeight.Normal, letterSpacing = 0.03571428.sp,
            fontFamily = robotoFontFamily
        ),
        time = TextStyle(
            fontSize = 18.sp, fontWeight = FontWeight.Normal, letterSpacing = 0.027777778.sp,
            lineHeight = 26.sp, fontFamily = robotoFontFamily
        ),
        upNext = TextStyle(
            fontSize = 16.sp, fontWeight = FontWeight.Bold, letterSpacing = 0.010625.sp,
            fontFamily = robotoFontFamily
        ),
        smallBreakingNews = TextStyle(
            fontSize = 16.sp, fontWeight = FontWeight.Medium, letterSpacing = 0.006875.sp,
            fontFamily = robotoFontFamily
        ),
        hero1_bold = TextStyle(
            fontSize = 14.sp, fontWeight = FontWeight.Bold, letterSpacing = 0.03571428.sp,
            fontFamily = robotoFontFamily
        ),
        event1 = TextStyle(
            fontSize = 18.sp, fontWeight = FontWeight.Normal, letterSpacing = 0.006111111111.sp,
            fontFamily = robotoFontFamily
        ),
        navbar = TextStyle(
            fontSize = 16.sp, fontWeight = FontWeight.Bold, letterSpacing = 0.006875.sp,
            fontFamily = robotoFontFamily
        ),
        heroCardBreaking = TextStyle(
            fontSize = 16.sp, fontWeight = FontWeight.Medium, letterSpacing = 0.006875.sp,
            fontFamily = robotoFontFamily
        ),
        titleBar2 = TextStyle(
            fontSize = 16.sp, fontWeight = FontWeight.Normal, letterSpacing = 0.006875.sp,
            fontFamily = robotoFontFamily
        ),
        copy15 = TextStyle(
            fontSize = 15.sp, fontWeight = FontWeight.Normal, letterSpacing = 0.5.sp,
            fontFamily = robotoFontFamily
        ),
        upNext1 = TextStyle(
            fontSize = 20.sp, fontWeight = FontWeight.Normal, letterSpacing = 0.0075.sp,
            lineHeight = 22.sp, fontFamily = noticiaFontFamily
        ),
        copy14 = TextStyle(
            fontSize = 14.sp, fontWeight = FontWeight.Normal, letterSpacing = 0.03571428.sp,
            lineHeight = 18.sp, fontFamily = robotoFontFamily
        ),
        deepDiveReportName = TextStyle(
            fontSize = 10.sp, fontWeight = FontWeight.Normal, letterSpacing = 0.05.sp,
            lineHeight = 14.sp, fontFamily = robotoFontFamily
        ),
        deepDiveInsightsTitle = TextStyle(
            fontSize = 20.sp, fontWeight = FontWeight.Bold, letterSpacing = 0.0085.sp,
            fontFamily = noticiaFontFamily
        ),
        deepDiveReportTitle = TextStyle(
            fontSize = 20.sp, fontWeight = FontWeight.Bold, letterSpacing = 0.0085.sp,
            fontFamily = noticiaFontFamily
        ),
        navProfileToButton = TextStyle(
            fontSize = 14.sp, fontWeight = FontWeight.Normal, letterSpacing = 0.07142857143.sp,
            fontFamily = robotoFontFamily
        ),
        feedSearchToLogo = TextStyle(
            fontSize = 14.sp, fontWeight = FontWeight.Normal,
            fontFamily = robotoFontFamily
        ),
        heroTitleEdge = TextStyle(
            fontSize = 14.sp, fontWeight = FontWeight.Bold, letterSpacing = 0.012857.sp,
            fontFamily = noticiaFontFamily
        ),
        titleBapsFinal = TextStyle(
            fontSize = 14.sp, fontWeight = FontWeight.Bold, letterSpacing = 0.012857.sp,
            fontFamily = robotoFontFamily
        ),
        previewBodyTertirary = TextStyle(
            fontSize = 20.sp, fontWeight = FontWeight.Medium, lineHeight = 23.sp
        ),
        previewBodyTertirary1 = TextStyle(
            fontSize = 16.sp, fontWeight = FontWeight.Normal, lineHeight = 24.sp
        )
    )

}
