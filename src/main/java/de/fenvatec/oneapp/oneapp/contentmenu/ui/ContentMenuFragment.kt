/*
 * Base fragment whose WebViewCallback onOpen and onClose are final no-ops that subclasses cannot
 * override.
 */
package de.fenvatec.oneapp.oneapp.contentmenu.ui

import androidx.fragment.app.Fragment
import app.web.WebViewCallback

abstract class ContentMenuFragment : Fragment(), WebViewCallback {
  final override fun onOpen() {}
  final override fun onClose() {}
}
