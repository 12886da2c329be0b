package app.ui.button

import androidx.compose.ui.unit.Dp

/** A line under a text button's content: its distance from the content and its width. */
data class UnderlineStroke(val padding: Dp, val strokeWidth: Dp)
