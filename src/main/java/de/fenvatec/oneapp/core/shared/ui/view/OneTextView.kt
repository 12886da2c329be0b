/*
 * Open MaterialTextView subclass forwarding context and attrs. OneTabLayout casts each inflated
 * tab view to this type.
 */
package de.fenvatec.oneapp.core.shared.ui.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textview.MaterialTextView

open class OneTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : MaterialTextView(context, attrs)
