/*
 * Hand-written view bindings for two list rows. Each one inflates its layout against the parent
 * without attaching it and wraps the inflated root view.
 */
package app.core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import app.consent.TORR.StZ.R

/** View binding of `item_legacy_teaser.xml`: a teaser row. */
class TeaserBinding private constructor(val composeView: ComposeView) : ViewBinding {
    /**
     * The teaser layout's root must be a ComposeView, or the cast in inflate throws.
     */
    override fun getRoot(): View = composeView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?) =
            TeaserBinding(inflater.inflate(R.layout.item_legacy_teaser, parent, false) as ComposeView)
    }
}

/** View binding of `item_list_divider.xml`: a divider row. */
class DividerBinding private constructor(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?) =
            DividerBinding(inflater.inflate(R.layout.item_list_divider, parent, false))
    }
}
