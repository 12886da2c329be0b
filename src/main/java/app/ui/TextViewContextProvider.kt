/*
 * Function object that passes the wrapped view's context to gs0.i and returns the result.
 */
package app.ui

import android.widget.TextView
import com.google.android.gms.internal.ads.gs0
import de.fenvatec.oneapp.core.shared.ui.view.OneTextView

internal class TextViewContextProvider(view: OneTextView) : () -> Any? {
    val textView: TextView = view

    override operator fun invoke(): Any? = gs0.i(textView.context)
}
