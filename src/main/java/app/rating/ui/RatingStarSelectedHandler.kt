/*
 * Stores the chosen star count in the shared rating state, and accepts any Int as is.
 */
package app.rating.ui

import androidx.compose.runtime.MutableState

class RatingStarSelectedHandler(private val rating: MutableState<Int>) : (Int) -> Unit {
    override fun invoke(stars: Int) {
        rating.value = stars
    }
}
