/*
 * Open MaterialButton subclass whose single constructor forwards context, attrs and defStyleAttr
 * unchanged to MaterialButton.
 */
package de.fenvatec.oneapp.core.shared.ui.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton

/**
 * Button view based on [MaterialButton].
 */
open class OneButtonView
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : MaterialButton(context, attrs, defStyleAttr)
