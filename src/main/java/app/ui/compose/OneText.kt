/*
 * Renders plain strings or lists of marked inline runs as Compose text, and every path ends in
 * OneAnnotatedText. OneText wraps a string in an AnnotatedString and turns a no-argument click
 * into an offset click. OneTextInlines joins the inlines into one annotated string, styles each
 * run by its marks from LocalConfig, and sends a tap to the inline under the tapped offset.
 * OneAnnotatedText scales the font size and line height by LocalScaleFactor, merges the remaining
 * overrides into the style, and uses ClickableText only when a click handler exists.
 */
package app.ui.compose

import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import app.model.Divider
import app.model.Reference
import app.model.Spacer
import app.model.TextInline
import app.model.TextPhone
import app.theme.LocalConfig
import app.theme.LocalScaleFactor
import app.web.InlineTextRanges

@Composable
fun OneText(
    text: String,
    color: Color,
    style: TextStyle,
    modifier: Modifier = Modifier,
    decoration: TextDecoration? = null,
    align: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    onClick: (() -> Unit)? = null
) {
    // remember(onClick) keeps the same offset-ignoring lambda across recompositions while onClick
    // is unchanged. A null onClick stays null, so the text renders as plain Text.
    OneAnnotatedText(
        modifier = modifier,
        annotatedString = AnnotatedString(text),
        color = color,
        style = style,
        decoration = decoration,
        align = align,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        onClick = if (onClick != null) remember(onClick) { { _: Int -> onClick() } } else null,
        onTextLayout = onTextLayout
    )
}

/**
 * Unspecified sizes pass through unchanged, so the style's inherited default still applies. For
 * example, 14.sp with a scaled factor of 1.5 becomes 21.sp.
 */
@Composable
fun applyScaling(fontSize: TextUnit): TextUnit = if (fontSize == TextUnit.Unspecified) fontSize else fontSize * LocalScaleFactor.current.scaled

@Composable
fun OneTextInlines(
    textInlines: List<TextInline>,
    color: Color,
    style: TextStyle,
    modifier: Modifier = Modifier,
    decoration: TextDecoration? = null,
    align: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    onInlineTextClick: ((TextInline) -> Unit)? = null
) {
    val annotatedStringBuilder = AnnotatedString.Builder()
    // Runs are appended in order, so each run's offsets follow the lengths of the runs before it.
    // For example, "Hi " and "there" cover offsets 0 until 3 and 3 until 8.
    textInlines.forEach { textInline ->
        val styled = AnnotatedString.Builder().apply {
            append(textInline.text)
            // The base color spans the whole run, and mark styles are added after it, so a mark
            // style that sets its own color overrides this one.
            addStyle(SpanStyle(color = color), 0, textInline.text.length)
            textInline.marks.forEach { mark ->
                val markStyle = when (mark) {
                    is TextPhone, is Reference -> LocalConfig.current.accentSpanStyle()
                    // Spacer and Divider are matched by equality rather than by type.
                    Spacer -> LocalConfig.current.primarySpanStyle()
                    Divider -> LocalConfig.current.secondarySpanStyle()
                    else -> null
                }
                // Marks that match no case give null and add nothing. Each matching mark adds its
                // own span over the full run, so several marks stack.
                markStyle?.let {
                    addStyle(it, 0, textInline.text.length)
                }
            }
        }
        annotatedStringBuilder.append(styled.toAnnotatedString())
    }
    val annotatedString = annotatedStringBuilder.toAnnotatedString()
    // The text only becomes clickable when at least one inline carries a reference
    val hasAnnotationBoundLinks = remember(textInlines) { textInlines.any { hasMatchingSpan(it) } }
    // Ranges are built only when some inline has a Reference. Otherwise onAnnotatedClick stays
    // null and OneAnnotatedText falls back to plain Text.
    val ranges = if (hasAnnotationBoundLinks) InlineTextRanges(textInlines, onInlineTextClick) else null
    val onAnnotatedClick: ((Int) -> Unit)? = ranges?.let { textRanges ->
        { offset: Int ->
            val localRanges = textRanges.ranges.value
            // Takes the first key whose range contains the tapped offset. When none does, key is
            // null and the lookup yields no element.
            val key = localRanges.keys.firstOrNull { it.contains(offset) }
            val element = localRanges[key]
            // Only runs that carry a Reference call onInlineTextClick. Taps on other runs, such as
            // one marked only as a phone, do not call it.
            if (element != null && hasMatchingSpan(element)) onInlineTextClick?.invoke(element)
            else Throwable().stackTrace.firstOrNull()?.methodName
        }
    }
    OneAnnotatedText(
        modifier = modifier,
        annotatedString = annotatedString,
        color = color,
        style = style,
        decoration = decoration,
        align = align,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        onClick = onAnnotatedClick,
        onTextLayout = onTextLayout
    )
}

/**
 * This one check decides both whether the text is clickable at all and which tapped runs call the
 * click handler.
 */
fun hasMatchingSpan(textInline: TextInline): Boolean = textInline.marks.any { it is Reference }

@Composable
fun OneAnnotatedText(
    annotatedString: AnnotatedString,
    color: Color,
    style: TextStyle,
    modifier: Modifier = Modifier,
    decoration: TextDecoration? = null,
    align: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    inlineContent: Map<String, InlineTextContent> = emptyMap(),
    onTextLayout: (TextLayoutResult) -> Unit = {},
    onClick: ((Int) -> Unit)? = null
) {
    // Font size and line height are scaled together, so line spacing keeps its ratio to the text.
    val fontSize = applyScaling(style.fontSize)
    val lineHeight = applyScaling(style.lineHeight)
    // merge lets the given values override those in style. A null decoration, and an align that
    // becomes TextAlign.Unspecified, leave the style's own settings in place.
    val inheritedStyle = style.merge(
        TextStyle(
            color = color,
            fontSize = fontSize,
            textDecoration = decoration,
            textAlign = align ?: TextAlign.Unspecified,
            lineHeight = lineHeight
        )
    )
    // inlineContent reaches only the Text branch, so it is used only when there is no click
    // handler.
    if (onClick != null)
        ClickableText(
            modifier = modifier,
            text = annotatedString,
            style = inheritedStyle,
            softWrap = softWrap,
            overflow = overflow,
            maxLines = maxLines,
            onTextLayout = onTextLayout,
            onClick = onClick
        )
    else
        Text(
            modifier = modifier,
            text = annotatedString,
            style = inheritedStyle,
            softWrap = softWrap,
            overflow = overflow,
            maxLines = maxLines,
            inlineContent = inlineContent,
            onTextLayout = onTextLayout
        )
}
