/*
 * Lazily maps each inline text to the character span it occupies when all texts are joined in
 * order.
 */
package app.web

import app.model.TextInline

class InlineTextRanges(
    val inlineTexts: List<TextInline>,
    val onInlineTextClick: ((TextInline) -> Unit)?,
) {
    val ranges = lazy {
        val ranges = mutableMapOf<IntRange, TextInline>()

        var accumulator = 0

        inlineTexts.forEach { t ->
            val start = accumulator
            // Lengths 3 then 2 give 0..2 and 3..4; an empty text gets an empty range.
            val endInclusive = accumulator + t.text.length - 1
            accumulator += t.text.length

            ranges[IntRange(start, endInclusive)] = t
        }

        ranges
    }
}
