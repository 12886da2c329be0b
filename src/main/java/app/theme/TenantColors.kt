/*
 * Holds one tenant's full set of Compose colour tokens as an immutable data class, with each token
 * named by the screen area or element it colours and grouped by the section banners below. Every
 * token is a required constructor parameter with no default, so building a tenant's palette means
 * supplying all of them explicitly, and a missing one fails at compile time. Because it is a data
 * class, equality, hashing, toString, copy and destructuring cover only those constructor
 * properties. The three getters in the body store nothing of their own and simply re-expose
 * existing tokens under other names, so they are not part of equality or copy.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/**
 * All tenant-specific color tokens.
 */
data class TenantColors(

    // ── Loading ───────────────────────────────────────────────────────────────
    val spinner: Color,

    // ── Tab Bar / Navigation ──────────────────────────────────────────────────
    val tabBar1: Color,
    val tabBar2: Color,
    val navBar1: Color,
    val navBar2: Color,

    // ── Background ────────────────────────────────────────────────────────────
    val background0: Color,
    val background1: Color,
    val background2: Color,
    val background3: Color,
    val background4: Color,
    val background5: Color,
    val background6: Color,
    val background7: Color,
    val background8: Color,
    val background9: Color,
    val background10: Color,
    val background11: Color,
    val background12: Color,
    val background13: Color,
    val background14: Color,

    // ── Separator ─────────────────────────────────────────────────────────────
    val separator1: Color,
    val separator2: Color,
    val separator3: Color,
    val separator4: Color,
    val separator5: Color,
    val separator6: Color,
    val separator7: Color,
    val separator8: Color,

    // ── Headline ──────────────────────────────────────────────────────────────
    val kicker1: Color,
    val headline1: Color,
    val headline2: Color,
    val headline3: Color,
    val headline4: Color,
    val headline5: Color,

    // ── Title ─────────────────────────────────────────────────────────────────
    val title1: Color,
    val title2: Color,
    val title3: Color,

    // ── Copy ──────────────────────────────────────────────────────────────────
    val copy1: Color,
    val copy2: Color,

    // ── Button ────────────────────────────────────────────────────────────────
    val button1: Color,
    val button2: Color,
    val button3: Color,
    val button4: Color,
    val button5: Color,
    val button6: Color,

    // ── Text ──────────────────────────────────────────────────────────────────
    val textInverse: Color,
    val textInverse2: Color,
    val byline1: Color,
    val icon1: Color,
    val icon2: Color,
    val logo1: Color,
    val highlightedTeaser: Color,
    val breakingNews: Color,

    // ── Menu ──────────────────────────────────────────────────────────────────
    val menu1: Color,
    val menu2: Color,
    val menu3: Color,

    // ── Brand ─────────────────────────────────────────────────────────────────
    val brand1: Color,
    val brand2: Color,

    // ── Author ────────────────────────────────────────────────────────────────
    val author1: Color,
    val author2: Color,
    val author3: Color,

    // ── Text Style ────────────────────────────────────────────────────────────
    val publicationDateTime1: Color,
    val paragraph1: Color,
    val link1: Color,
    val subHeadline1: Color,
    val copyrightNotice1: Color,
    val note1: Color,

    // ── Sub Navigation ────────────────────────────────────────────────────────
    val subNavigation1: Color,
    val subNavigation2: Color,
    val subNavigation3: Color,
    val subNavigation4: Color,
    val subNavigation5: Color,
    val subNavigation6: Color,

    // ── Consent Guard ─────────────────────────────────────────────────────────
    val consentGuard1: Color,
    val consentGuard2: Color,
    val consentGuard3: Color,
    val consentGuard4: Color,

    // ── Counter ───────────────────────────────────────────────────────────────
    val counter1: Color,
    val counter2: Color,

    // ── Ads ───────────────────────────────────────────────────────────────────
    val colorAds: Color,

    // ── News Ticker ───────────────────────────────────────────────────────────
    val newsTickerTime1: Color,
    val newsTickerTime2: Color,
    val newsTickerSource1: Color,
    val newsTickerSource2: Color,

    // ── Image ─────────────────────────────────────────────────────────────────
    val brokenImageIcon: Color,

    // ── Topic ─────────────────────────────────────────────────────────────────
    val topicLink1: Color,
    val topicLink2: Color,
    val topicLink3: Color,

    // ── Search ────────────────────────────────────────────────────────────────
    val search1: Color,
    val search2: Color,
    val search3: Color,
    val search4: Color,
    val search5: Color,
    val search6: Color,
    val search7: Color,

    // ── Audio Player ──────────────────────────────────────────────────────────
    val audioPlayer1: Color,
    val audioPlayer2: Color,
    val audioPlayer3: Color,
    val audioPlayer4: Color,
    val audioPlayer5: Color,
    val audioPlayer6: Color,
    val audioPlayer7: Color,

    // ── Specials ──────────────────────────────────────────────────────────────
    val accent1: Color,
    val alert1: Color,
    val alert2: Color,
    val alert3: Color,
) {
    // The Material names the small underlined text button gives the text button's colours
    val primary: Color get() = brand1
    // Like primary and brand, this getter returns the current constructor value on every read
    // rather than keeping its own copy, so it always follows button3. For example,
    // palette.copy(button3 = Color.Red).onPrimary is red, while primary and brand stay equal to
    // whatever brand1 holds. Since it is not a constructor property, copy has no onPrimary
    // parameter, and two palettes that differ only in how these aliases read cannot exist. To
    // change what onPrimary shows, change button3, which also changes every other use of that
    // token.
    val onPrimary: Color get() = button3

    // The name the content menu's icon sub-section gives the brand colour
    val brand: Color get() = brand1
}
