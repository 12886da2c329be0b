/*
 * Runnable that sets a WebView's layout height to a fixed value.
 */
package app.ui

import android.webkit.WebView

internal class HeightAdjustRunnable(
    private val height: Int,
    private val view: WebView,
) : Runnable {
    override fun run() {
        val layoutParams = view.layoutParams
        layoutParams.height = height
        // Reassigning the params is what makes the view apply the new height.
        view.layoutParams = layoutParams
    }
}
