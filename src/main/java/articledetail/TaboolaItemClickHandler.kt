package articledetail

import android.net.Uri
import navigation.NavigationModule
import targets.NavigateToActivityTarget

/**
 * A click on an item of the article's Taboola widget: an organic item on the article's own site (an article of the
 * app's) opens in the app's web view, any other item outside, in the browser. Answers false: the app has opened it,
 * the SDK opens nothing itself.
 */
class TaboolaItemClickHandler(
    private val navigationModule: NavigationModule,
    private val pageUrl: String,
) : (String, Boolean) -> Boolean {
    override fun invoke(clickUrl: String, organic: Boolean): Boolean {
        val ownArticle = organic && Uri.parse(clickUrl).host == Uri.parse(pageUrl).host
        navigationModule.navigate(NavigateToActivityTarget(clickUrl, null, null, ownArticle, true))
        return false
    }
}
