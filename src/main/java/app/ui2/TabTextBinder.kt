package app.ui2

import android.text.TextUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import de.fenvatec.oneapp.oneapp.mybrand.ui.MyBrandFragmentImpl

/**
 * タブのテキスト設定などの複数のコールバックを実装し、処理を [target] に委ねます。
 */
internal class TabTextBinder(listener: Any) :
  TabLayoutMediator.TabConfigurationStrategy {

  /**
   * Kept as Any and cast only when a tab is configured.
   */
  private val target = listener

  // Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": override fun invoke(listener: Any?): Unit = (listener as l2.b_2).C() (a callback of another class merged in by the shrinker)
  // Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": override fun handle(provider: Provider<Any?>): Unit = CrashlyticsNativeComponentDeferredProxy.a(target as CrashlyticsNativeComponentDeferredProxy, provider) (the same)

  override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
    // Throws ClassCastException unless the listener is a MyBrandFragmentImpl.
    val fragment = target as MyBrandFragmentImpl
    // position must be a valid index into brandTabs, or this throws IndexOutOfBoundsException.
    val title = fragment.viewModel.brandTabs[position].name
    // An existing content description is kept, and an empty title is never used as one.
    if (TextUtils.isEmpty(tab.contentDescription) && !TextUtils.isEmpty(title)) {
      tab.view.setContentDescription(title)
    }
    // sets the text and updates the tab's view
    tab.setText(title)
  }
}
