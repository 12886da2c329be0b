/*
 * Navigation action to the author destination that passes authorId under the author_id key;
 * authorId defaults to "0".
 */
package app.navigation2

import android.os.Bundle
import androidx.navigation.NavDirections
import app.consent.TORR.StZ.R

data class ToAuthorDirections(
    val authorId: String = "0"): NavDirections {
    override val actionId get() = R.id.to_author

    override val arguments: Bundle
        get() {
            // Each read builds a new Bundle, so edits to one do not carry over.
            val result = Bundle()
            result.putString("author_id", this.authorId)
            return result
        }

    override fun toString(): String = "ToAuthor(authorId=$authorId)"
}
