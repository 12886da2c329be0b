package app.ui2

import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import analytics.AnalyticsTracker
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
import news.feed.ui.HomepageFragmentImpl
import push.PushDialogFragment

/** 複数のコールバックインターフェースを実装し、処理を [target] に委ねます。 */
internal class ForwardingListener(listener: Any) :
  i4.p_2.a_2, AnalyticsEventLogger, ActivityResultCallback<Any?>, o6.c {

  private val target = listener

  override fun invoke(listener: Any?): Unit = (listener as l2.b_2).J()
  override fun logEvent(name: String, params: Bundle?): Unit =
    AnalyticsDeferredProxy.b(target as AnalyticsDeferredProxy, name, params)

  override fun onActivityResult(result: Any?) {
    val fragment = target as HomepageFragmentImpl
    val granted = result as Boolean
    if (granted) {
      // 許可された場合はダイアログを子フラグメントとして表示します
      val childFragmentManager = fragment.childFragmentManager
      val context = fragment.requireContext()
      val fragmentFactory = childFragmentManager.fragmentFactory
      val classLoader = context.classLoader
      val canonicalName = PushDialogFragment::class.java.canonicalName
        ?: throw IllegalStateException("Can't instantiate a non canonical class")
      val dialog = fragmentFactory.instantiate(classLoader, canonicalName) as PushDialogFragment
      dialog.arguments = null
      dialog.show(childFragmentManager, null)
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun onComplete(task: o6.g_2<Any>) {
    val tracker = target as AnalyticsTracker
    if (task.n() && task.o()) {
      val result = task.k() as String?
      if (result != null) {
        tracker.token = result
      }
    }
  }
}
