/*
 * Maps a navigation target to a new Fragment by asking the wrapped FragmentFactory to instantiate
 * the class chosen for that target, using the supplied class loader. Six targets have their own
 * fragment class, and every other target falls back to TextFragment, so this method never fails
 * for an unknown target.
 */
package navigation.routes

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import de.fenvatec.oneapp.news.feed.ui.BrandPlusFragment
import de.fenvatec.oneapp.news.feed.ui.HomepageFragment
import de.fenvatec.oneapp.oneapp.contentmenu.ui.ContentMenuFragment
import navigator.FragmentFactory2
import page.fragment.BasePageFragment
import targets.BookmarkedArticlesTarget
import targets.BrandPlusTarget
import targets.ContentMenuTarget
import targets.HomepageTarget
import targets.IntentTarget
import targets.PersonalizedTarget
import targets.ReadArticlesTarget
import ui.base.AbstractScreenFragment
import ui.base.BaseFragment
import app.main2.TextFragment

class NavigationFragmentFactory(
    private val fragmentFactory: FragmentFactory,
    private val classLoader: ClassLoader?,
) : FragmentFactory2 {
    /**
     * Branches compare the target by equality, not by type, so only these exact target values
     * match. LiveTarget and MyBrandTarget, which TabConfig uses, have no branch here and get
     * TextFragment.
     */
    override fun createFragment(navigationTarget: IntentTarget): Fragment =
        when (navigationTarget) {
            HomepageTarget -> fragmentFactory.instantiate<HomepageFragment>(classLoader)
            ContentMenuTarget -> fragmentFactory.instantiate<ContentMenuFragment>(classLoader)
            PersonalizedTarget -> fragmentFactory.instantiate<BasePageFragment>(classLoader)
            BookmarkedArticlesTarget -> fragmentFactory.instantiate<BaseFragment>(classLoader)
            ReadArticlesTarget -> fragmentFactory.instantiate<AbstractScreenFragment>(classLoader)
            BrandPlusTarget -> fragmentFactory.instantiate<BrandPlusFragment>(classLoader)
            else -> fragmentFactory.instantiate<TextFragment>(classLoader)
        }
}
