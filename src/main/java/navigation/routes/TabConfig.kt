/*
 * Defines five TabGraph values, each pairing a title string, an icon drawable, the navigation
 * target the tab opens and the id of its start destination. The values are created once, on first
 * access to the object, and the same instances are shared by every caller. Nothing here fixes
 * which tabs are shown or their order; that is left to the code reading these values.
 */
package navigation.routes

import app.consent.TORR.StZ.R
import app.consent3.TabGraph
import targets.BrandPlusTarget
import targets.ContentMenuTarget
import targets.HomepageTarget
import targets.LiveTarget
import targets.MyBrandTarget

/**
 * Central configuration for the tab bar tabs.
 */
object TabConfig {
    /**
     * HomepageTarget matches the branch in NavigationFragmentFactory that creates
     * HomepageFragment.
     */
    val homeTab =
        TabGraph(
            title = R.string.config_tab_home,
            icon = R.drawable.ic_tab_home,
            navigationTarget = HomepageTarget,
            startDestinationId = R.id.homepage_fragment,
        )

    /**
     * The live tab reuses the news icon. Its LiveTarget falls to TextFragment in
     * NavigationFragmentFactory.
     */
    val liveTab =
        TabGraph(
            title = R.string.config_tab_live,
            icon = R.drawable.ic_tab_news,
            navigationTarget = LiveTarget,
            startDestinationId = R.id.live_fragment,
        )

    /**
     * BrandPlusTarget matches the branch in NavigationFragmentFactory that creates
     * BrandPlusFragment.
     */
    val brandPlusTab =
        TabGraph(
            title = R.string.config_tab_brand_plus,
            icon = R.drawable.ic_tab_brand_plus,
            navigationTarget = BrandPlusTarget,
            startDestinationId = R.id.brand_plus_fragment,
        )

    /**
     * The start destination is my_area_fragment, whose name differs from the tab's.
     */
    val myBrandTab =
        TabGraph(
            title = R.string.config_tab_my_brand,
            icon = R.drawable.ic_tab_my_brand,
            navigationTarget = MyBrandTarget,
            startDestinationId = R.id.my_area_fragment,
        )

    /**
     * ContentMenuTarget matches the branch in NavigationFragmentFactory that creates
     * ContentMenuFragment.
     */
    val contentTab =
        TabGraph(
            title = R.string.config_tab_content,
            icon = R.drawable.ic_tab_content,
            navigationTarget = ContentMenuTarget,
            startDestinationId = R.id.content_menu_fragment,
        )
}
