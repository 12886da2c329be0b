/*
 * Declares an empty abstract Fragment base for subclasses to extend.
 */
package de.fenvatec.oneapp.oneapp.webview.ui

import androidx.fragment.app.Fragment

abstract class WebViewFragment : Fragment()
