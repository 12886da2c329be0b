package app.ui2

import android.text.TextUtils
import com.google.android.material.tabs.TabLayout
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import de.fenvatec.oneapp.oneapp.mybrand.ui.MyBrandFragmentImpl

/**
 * タブのテキスト設定などの複数のコールバックを実装し、処理を [target] に委ねます。
 */
internal class TabTextBinder(listener: Any) :
  i4.p_2.a_2, Deferred.DeferredHandler<Any?>, com.google.android.material.tabs.e_2.b_2 {

  private val target = listener

  override fun invoke(listener: Any?): Unit = (listener as l2.b_2).C()
  override fun handle(provider: Provider<Any?>): Unit =
    CrashlyticsNativeComponentDeferredProxy.a(target as CrashlyticsNativeComponentDeferredProxy, provider)

  override fun a(tab: TabLayout.g_2, position: Int) {
    val fragment = target as MyBrandFragmentImpl
    val title = fragment.viewModel.tabs[position].title
    if (TextUtils.isEmpty(tab.c) && !TextUtils.isEmpty(title)) {
      tab.h.setContentDescription(title)
    }
    tab.b = title
    tab.h?.d()
  }
}
