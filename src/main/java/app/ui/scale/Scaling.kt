package app.ui.scale

import androidx.compose.runtime.Stable

/**
 * Simple class containing scaling values from different sources (App-wide and
 * system) and its aggregation.
 *
 * It is used as a value object for our dynamic scaling.
 */
@Stable
data class Scaling(val app: ScaleSize, val system: Float) {
    /**
     * Computed once, e.g. XL (1.2) with system 1.5 gives about 1.8.
     */
    val scaled: Float = app.factor * system
}
