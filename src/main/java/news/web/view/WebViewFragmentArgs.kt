/*
 * Carries the web view screen's navigation arguments and rebuilds them from a Bundle, checking the
 * keys in a fixed order. url must be present and non-null. toolbarTitle and redirectUrl must be
 * present but may hold null. enableWebViewNavigation falls back to true when absent. A missing
 * required key, or a null url, throws IllegalArgumentException, and url is checked first.
 */
package news.web.view

import android.os.Bundle
import androidx.navigation.NavArgs

data class WebViewFragmentArgs(
  val url: String,
  val toolbarTitle: String?,
  val redirectUrl: String?,
  val enableWebViewNavigation: Boolean = true
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
      // The bundle's class loader is set to this class's loader before any value is read.
      bundle.classLoader = WebViewFragmentArgs::class.java.classLoader
      val __url : String?
      if (bundle.containsKey("url")) {
        __url = bundle.getString("url")
        // containsKey alone is not enough here: a url key that holds null still throws.
        if (__url == null) {
          throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
      }
      val __enableWebViewNavigation : Boolean
      if (bundle.containsKey("enableWebViewNavigation")) {
        __enableWebViewNavigation = bundle.getBoolean("enableWebViewNavigation")
      } else {
        // This default matches the constructor default, so an absent key and an omitted argument
        // give the same result.
        __enableWebViewNavigation = true
      }
      val __toolbarTitle : String?
      if (bundle.containsKey("toolbarTitle")) {
        __toolbarTitle = bundle.getString("toolbarTitle")
      } else {
        throw IllegalArgumentException("Required argument \"toolbarTitle\" is missing and does not have an android:defaultValue")
      }
      val __redirectUrl : String?
      if (bundle.containsKey("redirectUrl")) {
        __redirectUrl = bundle.getString("redirectUrl")
      } else {
        throw IllegalArgumentException("Required argument \"redirectUrl\" is missing and does not have an android:defaultValue")
      }
      return WebViewFragmentArgs(__url, __toolbarTitle, __redirectUrl, __enableWebViewNavigation)
    }
  }
}
