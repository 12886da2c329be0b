/*
 * Reads the author screen's navigation argument from a Bundle into an immutable args object,
 * defaulting the author ID to "0" when the "author_id" key is absent.
 */
package app.author2

import android.os.Bundle
import androidx.navigation.NavArgs

data class AuthorFragmentArgs(
    val authorId: String = "0"
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AuthorFragmentArgs {
            bundle.classLoader = AuthorFragmentArgs::class.java.classLoader
            val __author_id: String
            __author_id = if (bundle.containsKey("author_id")) {
                // A key that is present but holds null is rejected instead of being defaulted.
                bundle.getString("author_id") ?: throw IllegalArgumentException("Argument \"author_id\" is marked as non-null but was passed a null value.")
            } else {
                "0"
            }
            return AuthorFragmentArgs(__author_id)
        }
    }
}
