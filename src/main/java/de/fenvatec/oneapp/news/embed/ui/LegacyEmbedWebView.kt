/*
 * Abstract WebView base that leaves bind to subclasses. bind takes an HTML string and an
 * onLinkClick callback that receives a String.
 */
package de.fenvatec.oneapp.news.embed.ui

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
abstract class LegacyEmbedWebView(
  context: Context,
  attrs: AttributeSet? = null
) : WebView(context, attrs) {

  abstract fun bind(html: String, onLinkClick: (String) -> Unit)
}
