/*
 * Abstract ConstraintLayout base for banner image views, built from a context and optional
 * attributes.
 */
package de.fenvatec.oneapp.oneapp.bannerimage.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

abstract class BannerImageView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context,
    attrs)
