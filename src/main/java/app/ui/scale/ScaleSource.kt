package app.ui.scale

import kotlinx.coroutines.flow.Flow

/**
 * Active Source used for manually retrieving the current Size of the user
 *
 * [getScaleFactor] is the primary method used for getting the actual scale used
 */
interface ScaleSource {
    /**
     * Simple Function allowing the explicit update of the current scale of the user
     * the Values should be defined by [ScaleSize]
     */
    fun setScale(scale: ScaleSize)

    /**
     * Returns a [Flow] of [Scaling] which contains the actual,
     * valid scaling depending on the app-internal user-setting and system value of font scaling
     */
    fun getScaleFactor(): Flow<Scaling>

    /**
     * Simple method for getting the current Scale-Factor from the Source without a Flow returned
     */
    fun currentScaling(): Scaling
}
