/*
 * Builds a SpannableString from the inline parts of a TextContent by appending each part, mapped
 * through StyledTextMapper, into one builder.
 */
package app.richtext

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import app.consent.TORR.StZ.R
import app.model.TextContent
import app.ui.resolveThemeColor
import app.richtext.StyledTextMapper as InlineSpanTransform
import widget.TitleSpanFactory

/**
 * A [TitleSpanFactory] that joins the inline parts of a [TextContent] into a [SpannableString].
 */
class SpannableTextFormatter(context: Context) : TitleSpanFactory
{
    val linkColorLazy = lazy { context.theme.resolveThemeColor(R.attr.oneColorLink1) }

    override fun createTitleSpan(textContent: TextContent): SpannableString
    {
        val textInline = textContent.content
        val builder = SpannableStringBuilder()

        // Empty separator, prefix and postfix with a limit of -1 join every part back to back
        // without truncation.
        textInline.joinTo(builder, "", "", "", -1, "...", InlineSpanTransform(this))

        return SpannableString(builder)
    }
}
