/*
 * Abstract FrameLayout base whose constructor is internal, so only code in the same module can
 * subclass it directly.
 */
package de.fenvatec.oneapp.news.embed.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
abstract class ConsentGuardView internal constructor(
  context: Context,
  attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet)
