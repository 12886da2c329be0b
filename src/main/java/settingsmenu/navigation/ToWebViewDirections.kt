/*
 * Builds navigation directions for the to_web_view action by packing a URL, an optional toolbar
 * title, an optional redirect URL and a navigation flag into a Bundle under fixed keys.
 */
package settingsmenu.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import app.consent.TORR.StZ.R

class ToWebViewDirections(
    private val enableWebViewNavigation: Boolean,
    private val url: String,
    private val toolbarTitle: String?,
    private val redirectUrl: String?,
) : NavDirections {

    /**
     * Builds a fresh Bundle on every access; a null title or redirect URL is stored as a null
     * string under its key.
     */
    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("url", this.url)
        result.putString("toolbarTitle", this.toolbarTitle)
        result.putString("redirectUrl", this.redirectUrl)
        result.putBoolean("enableWebViewNavigation", this.enableWebViewNavigation)
        return result
    }

    override val actionId: Int get() = R.id.to_web_view

    override fun toString(): String =
        "ToWebView(url=$url, toolbarTitle=$toolbarTitle, redirectUrl=$redirectUrl, enableWebViewNavigation=$enableWebViewNavigation)"

    /**
     * Uses the same fields in the same order as equals, so equal instances hash alike; a null
     * field adds 0, and the flag adds 1 or 0.
     */
    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + (toolbarTitle?.hashCode() ?: 0)
        result = 31 * result + (redirectUrl?.hashCode() ?: 0)
        result = 31 * result + (if (enableWebViewNavigation) 1 else 0)
        return result
    }

    /**
     * Compares field by field after a fast identity check.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToWebViewDirections) return false

        if (url != other.url) return false
        if (toolbarTitle != other.toolbarTitle) return false
        if (redirectUrl != other.redirectUrl) return false
        return enableWebViewNavigation == other.enableWebViewNavigation
    }
}
