/*
 * Fragment base with empty WebViewCallback hooks, where onOpen cannot be overridden.
 */
package ui.base

import androidx.fragment.app.Fragment
import app.web.WebViewCallback

abstract class AbstractScreenFragment : Fragment(), WebViewCallback {
    final override fun onOpen() { }
    override fun onClose() { }
}
