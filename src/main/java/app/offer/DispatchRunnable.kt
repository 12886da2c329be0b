/*
 * Dispatches a posted task by an integer tag, casting the untyped receiver and argument to the
 * types its branch expects; a mismatched pair throws ClassCastException when run.
 */
package app.offer

import app.navigation.NativeBuyDestination
import app.tracking.TrackingData
import de.fenvatec.oneapp.pay.impl.data.model.ApiOfferPageNativeBuy
import de.fenvatec.oneapp.pay.impl.ui.view.OfferPageWebViewImpl

/**
 * Runs one of two posted tasks, chosen by [type]: 0 hands a new seek map to a media
 * period, any other value opens the native buy flow of an offer page.
 */
class DispatchRunnable(
    val type: Int,
    val receiver: Any?,
    val argument: Any?,
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val period = receiver as com.google.android.exoplayer2.source.m_2
                val seekMap = argument as q2.v_2
                // Z keeps the seek map itself only while S is null; otherwise it takes the value
                // b_2 builds from the constant.
                period.Z = if (period.S == null) seekMap else q2.v_2.b_2(-9223372036854775807L)
                period.a0 = seekMap.j()
                val isLive = period.g0 == -1L && seekMap.j() == -9223372036854775807L
                period.b0 = isLive
                // Example: g0 of -1 with j() equal to the constant gives b0 true and c0 7; any
                // other pair gives false and 1.
                period.c0 = if (isLive) 7 else 1
                (period.y as com.google.android.exoplayer2.source.n_2).y(period.a0, seekMap.h(), period.b0)
                if (!period.W) {
                    period.z()
                }
            }
            else -> {
                val view = receiver as OfferPageWebViewImpl
                val buy = argument as ApiOfferPageNativeBuy
                val navigation = view.navigationModule
                val productId = buy.product.id
                val tracking = buy.tracking
                // Tracking is wrapped with flag true only when the offer carries it; otherwise
                // null reaches combineTracking.
                val combined = view.combineTracking(if (tracking != null) TrackingData(tracking, true) else null)
                navigation.navigate(NativeBuyDestination(combined, productId))
            }
        }
    }
}
