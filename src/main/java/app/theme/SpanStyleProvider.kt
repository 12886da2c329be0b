package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.SpanStyle

/**
 * Interface for a span-style provider.
 * Provides a span style for primary, secondary and accent.
 */
interface SpanStyleProvider {
    /**
     * Callable only during composition, so implementations may read composition locals.
     */
    @Composable
    fun primarySpanStyle(): SpanStyle

    @Composable
    fun secondarySpanStyle(): SpanStyle

    @Composable
    fun accentSpanStyle(): SpanStyle
}
