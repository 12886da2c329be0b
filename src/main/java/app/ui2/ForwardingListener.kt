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
  // Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": i4.p_2.a_2, AnalyticsEventLogger, ActivityResultCallback<Any?>, o6.c {
  ActivityResultCallback<Boolean> {

  /**
   * Kept as Any; each callback casts it to the type it needs, so a listener of the wrong type
   * fails only when that callback runs.
   */
  private val target = listener

  // Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": override fun invoke(listener: Any?): Unit = (listener as l2.b_2).J()
  // Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": override fun logEvent(name: String, params: Bundle?): Unit =
    // Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": AnalyticsDeferredProxy.b(target as AnalyticsDeferredProxy, name, params)

  override fun onActivityResult(result: Boolean) {
    // Throws ClassCastException unless the constructor received a HomepageFragmentImpl.
    val fragment = target as HomepageFragmentImpl
    val granted = result as Boolean
    // A denied result does nothing.
    if (granted) {
      // 許可された場合はダイアログを子フラグメントとして表示します
      val childFragmentManager = fragment.childFragmentManager
      // Throws IllegalStateException if the fragment is no longer attached when the result
      // arrives.
      val context = fragment.requireContext()
      // Building through the child manager's FragmentFactory lets a custom factory create the
      // dialog, the same way the system recreates it.
      val fragmentFactory = childFragmentManager.fragmentFactory
      val classLoader = context.classLoader
      // canonicalName is null only for local or anonymous classes; the throw keeps null from
      // reaching instantiate.
      val canonicalName = PushDialogFragment::class.java.canonicalName
        ?: throw IllegalStateException("Can't instantiate a non canonical class")
      val dialog = fragmentFactory.instantiate(classLoader, canonicalName) as PushDialogFragment
      // The dialog is shown without arguments.
      dialog.arguments = null
      // Shown in the child manager so the dialog belongs to this fragment; the null tag means it
      // cannot be looked up by tag.
      dialog.show(childFragmentManager, null)
    }
  }

  // Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": @Suppress("UNCHECKED_CAST")
  // Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": override fun onComplete(task: o6.g_2<Any>) {
  // Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": val tracker = target as AnalyticsTracker
  // Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": if (task.n() && task.o()) {
  // Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": val result = task.k() as String?
  // Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": if (result != null) {
  // Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": tracker.token = result
  // Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": }
  // Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": }
  // Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": }
}
