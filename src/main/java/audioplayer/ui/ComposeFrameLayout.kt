/*
 * An abstract FrameLayout base that only forwards context and attributes.
 */
package audioplayer.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

abstract class ComposeFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
