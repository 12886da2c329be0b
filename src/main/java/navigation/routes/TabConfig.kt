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
    val homeTab =
        TabGraph(
            label = R.string.config_tab_home,
            iconRes = R.drawable.ic_tab_home,
            navigationTarget = HomepageTarget,
            navigationId = R.id.homepage_fragment,
        )

    val liveTab =
        TabGraph(
            label = R.string.config_tab_live,
            iconRes = R.drawable.ic_tab_news,
            navigationTarget = LiveTarget,
            navigationId = R.id.live_fragment,
        )

    val brandPlusTab =
        TabGraph(
            label = R.string.config_tab_brand_plus,
            iconRes = R.drawable.ic_tab_brand_plus,
            navigationTarget = BrandPlusTarget,
            navigationId = R.id.brand_plus_fragment,
        )

    val myBrandTab =
        TabGraph(
            label = R.string.config_tab_my_brand,
            iconRes = R.drawable.ic_tab_my_brand,
            navigationTarget = MyBrandTarget,
            navigationId = R.id.my_area_fragment,
        )

    val contentTab =
        TabGraph(
            label = R.string.config_tab_content,
            iconRes = R.drawable.ic_tab_content,
            navigationTarget = ContentMenuTarget,
            navigationId = R.id.content_menu_fragment,
        )
}
