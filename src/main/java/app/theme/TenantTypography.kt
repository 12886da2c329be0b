/*
 * Holds one TextStyle per named text role, so a theme can hand every role its own style in a
 * single value. As a data class, its equals, hashCode, copy and toString cover only the
 * constructor roles. The body adds thirteen fixed default styles and a button alias that reads
 * button3.
 */
package app.theme

import androidx.compose.ui.text.TextStyle

/**
 * No property has a default value, so any role added here must be supplied at every place that
 * builds a typography.
 */
data class TenantTypography(
    val tabBar1: TextStyle,
    val tabBar2: TextStyle,

    val title1: TextStyle,
    val title2: TextStyle,
    val title3: TextStyle,
    val title4: TextStyle,
    val navBar1: TextStyle,

    val kicker1: TextStyle,
    val kicker2: TextStyle,
    val kicker3: TextStyle,

    val headline1: TextStyle,
    val headline2: TextStyle,
    val headline3: TextStyle,
    val headline4: TextStyle,
    val headline5: TextStyle,
    val headline6: TextStyle,
    val subHeadline1: TextStyle,
    val subHeadline2: TextStyle,

    val copy1: TextStyle,
    val copy2: TextStyle,
    val copy3: TextStyle,

    val byline1: TextStyle,
    val byline2: TextStyle,
    val breakingNews: TextStyle,

    val button1: TextStyle,
    val button2: TextStyle,
    val button3: TextStyle,
    val button4: TextStyle,
    val button5: TextStyle,

    val author1: TextStyle,
    val publicationDateTime1: TextStyle,
    val subLine: TextStyle,

    val paragraph1: TextStyle,
    val notice1: TextStyle,

    val menu1: TextStyle,
    val menu2: TextStyle,
    val menu3: TextStyle,
    val menu4: TextStyle,
    val subNavigation1: TextStyle,
    val subNavigation2: TextStyle,

    val label1: TextStyle,

    val consentGuard1: TextStyle,
    val consentGuard2: TextStyle,
    val consentGuard3: TextStyle,

    val counter1: TextStyle,
    val counter2: TextStyle,

    val ads: TextStyle,

    val newsTickerTime1: TextStyle,
    val newsTickerSource1: TextStyle,
    val newsTickerSource2: TextStyle,

    val alertDialog: TextStyle,
    val alertDialogText: TextStyle,
) {
    /**
     * Additional styles that always hold the default text style.
     * They are not part of equals, hashCode or toString.
     */
    val defaultStyle1 = TextStyle.Default

    // copy() cannot set these, because only primary-constructor parameters are copy arguments, so
    // two instances never differ here.
    val defaultStyle2 = TextStyle.Default

    val defaultStyle3 = TextStyle.Default

    val defaultStyle4 = TextStyle.Default

    val defaultStyle5 = TextStyle.Default

    val defaultStyle6 = TextStyle.Default

    val defaultStyle7 = TextStyle.Default

    val defaultStyle8 = TextStyle.Default

    val defaultStyle9 = TextStyle.Default

    val defaultStyle10 = TextStyle.Default

    val defaultStyle11 = TextStyle.Default

    val defaultStyle12 = TextStyle.Default

    // Unlike button, which is read from button3 on each access, these are stored once per instance
    // at construction.
    val defaultStyle13 = TextStyle.Default

    // The Material name the small underlined text button gives the text button's style
    val button: TextStyle get() = button3
}
