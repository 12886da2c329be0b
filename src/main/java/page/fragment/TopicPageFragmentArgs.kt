/*
 * Navigation arguments that hold a required topic id. fromBundle rebuilds them from a Bundle and
 * throws IllegalArgumentException when the "topic_id" key is absent or maps to null.
 */
package page.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class TopicPageFragmentArgs(
    val topicId : String,
) : NavArgs
  {
    companion object {
      @JvmStatic
      @Suppress("unchecked")
      fun fromBundle(bundle: Bundle): TopicPageFragmentArgs {
        // The class loader is set before any read, so unparceling uses this class's loader.
        bundle.setClassLoader(TopicPageFragmentArgs::class.java.classLoader)
        val __topicId : String?
        if (bundle.containsKey("topic_id")) {
          __topicId = bundle.getString("topic_id")
          // A key that is present but holds null is rejected as well as a missing key.
          if (__topicId == null) {
            throw IllegalArgumentException("Argument \"topic_id\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw IllegalArgumentException("Required argument \"topic_id\" is missing and does not have an android:defaultValue")
        }
        return TopicPageFragmentArgs(__topicId)
      }
    }
  }
