/*
 * Turns a TextInline into a SpannableString, adding one span per recognised mark across the whole
 * text: Spacer gives bold, Divider italic, and TextPhone and Reference give a link-colored
 * ThemedForegroundSpan.
 */
package app.richtext

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.CharacterStyle
import android.text.style.StyleSpan
import app.model.Divider
import app.model.Content as Format
import app.model.Reference
import app.model.Spacer
import app.model.TextInline
import app.model.TextPhone

class StyledTextMapper(private val styleConfig: SpannableTextFormatter) : (TextInline) -> CharSequence {

    override fun invoke(textInline: TextInline): CharSequence {
        val spannable = SpannableString(textInline.text)
        val spans = convertStyleToSpan(textInline.marks)
        spans.forEach {
            // Every span covers 0 to length, so a mark always styles the whole inline, and
            // exclusive bounds keep text inserted at either end unstyled.
            spannable.setSpan(it, 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    private fun convertStyleToSpan(styles: List<Format>): ArrayList<CharacterStyle> {
        val spans = ArrayList<CharacterStyle>()
        styles.forEach {
            val span = when {
                it == Spacer -> StyleSpan(Typeface.BOLD)
                it == Divider -> StyleSpan(Typeface.ITALIC)

                it is TextPhone -> {
                    // A phone mark becomes an untrusted web reference, so number 555 yields href
                    // tel:555.
                    ThemedForegroundSpan(
                        ref = Reference.WebReference(href = "tel:" + it.number, isTrusted = false),
                        color = styleConfig.linkColorLazy.value
                    )
                }

                it is Reference -> ThemedForegroundSpan(
                    ref = it,
                    color = styleConfig.linkColorLazy.value
                )
                else -> null
            }
            // Marks that match no branch give null and are skipped, so an empty marks list returns
            // the plain text with no spans.
            span?.let { spans.add(it) }
        }
        return spans
    }
}
