/*
 * Abstract WebView base that passes context and optional attributes straight through.
 */
package app.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

abstract class BaseWebView(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {

}
