/*
 * Contract for turning a TextContent title into a styled SpannableString.
 */
package widget

import android.text.SpannableString
import app.model.TextContent

interface TitleSpanFactory{
    fun createTitleSpan(title: TextContent): SpannableString
}
