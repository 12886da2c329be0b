/*
 * Extends TabLayout by reading tab text appearances, text colors, and an indicator drawable,
 * height and color from styled attributes once at construction. The constructor merges normal and
 * selected text colors into one ColorStateList, sets the selected-indicator color and registers
 * ShowTabAction and HideTabAction through addTabListener. addTab gives each tab a text view and
 * styles it as unselected, and updateTabTextStyle switches the appearance by selection. onDraw
 * paints the indicator drawable in a vertical band chosen by tabIndicatorGravity.
 */
package de.fenvatec.oneapp.core.shared.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.gms.internal.ads.qe_2
import com.google.android.material.tabs.TabLayout
import app.consent.TORR.StZ.R
import app.ui.extensions.addTabListener
import widget.HideTabAction
import widget.ShowTabAction

class OneTabLayout(context: Context, attrs: AttributeSet?) : TabLayout(context, attrs, R.attr.tabStyle) {
    /**
     * Mirrors the listeners passed through add and remove. Because it is a set, a listener added
     * twice is recorded once, though the superclass receives both calls.
     */
    private val extraListeners: MutableSet<TabLayout.OnTabSelectedListener> = mutableSetOf()
    private val textAppearance: Int
    private val selectedTextAppearance: Int
    private val textColors: ColorStateList?
    private val indicatorDrawable: Drawable?
    private val indicatorHeight: Int
    @ColorInt
    private val indicatorColor: Int

    init {
        // Values come from attrs, then R.attr.tabStyle, then R.style.Widget_Shared_TabLayout. The
        // typed array must be recycled, which the finally block ensures.
        val a = context.obtainStyledAttributes(attrs, qe_2.b, R.attr.tabStyle, R.style.Widget_Shared_TabLayout)
        // Declared outside the try so it can be used after the array is recycled.
        val selectedIndicatorColor: Int
        try {
            // tabTextAppearance
            textAppearance = a.getResourceId(5, R.style.TextAppearance_Design_Tab)
            // tabSelectedTextAppearance
            selectedTextAppearance = a.getResourceId(3, R.style.TextAppearance_Design_Tab)
            // tabTextColor
            var colors = when {
                // An explicit tab text color wins. Otherwise the color resource of the text
                // appearance is used, which may be null.
                a.hasValue(6) -> a.getColorStateList(6)
                else -> loadColorStateList(textAppearance)
            }
            // tabSelectedTextColor
            val selectedTextColor = when {
                a.hasValue(4) -> a.getColorStateList(4)?.defaultColor
                else -> loadColorStateList(selectedTextAppearance)?.defaultColor
            }
            // A merged list is built only when both colors exist. SELECTED_STATE_SET comes first
            // because the first matching state set wins, and EMPTY_STATE_SET matches everything.
            // For example, a gray base and a black selected color give black for selected tabs and
            // gray for the rest.
            if (colors != null && selectedTextColor != null) {
                val states = arrayOf(SELECTED_STATE_SET, EMPTY_STATE_SET)
                colors = ColorStateList(states, intArrayOf(selectedTextColor, colors.defaultColor))
            }
            textColors = colors
            // tabIndicator
            indicatorDrawable = a.getResourceId(0, 0)
                .takeIf { it != 0 }
                ?.let { AppCompatResources.getDrawable(context, it) }
            // tabIndicatorHeight
            indicatorHeight = a.getDimensionPixelSize(2, -1)
            // tabIndicatorColor
            val indicatorColorStateList = a.getColorStateList(1)
            // Without a color list, onDraw tints the indicator fully transparent.
            indicatorColor = indicatorColorStateList?.defaultColor ?: Color.TRANSPARENT
            // Uses the selected-state color, then the list's default color, and BLACK only when no
            // list was given.
            selectedIndicatorColor =
                indicatorColorStateList?.getColorForState(SELECTED_STATE_SET, indicatorColorStateList.defaultColor)
                    ?: Color.BLACK
        } finally {
            a.recycle()
        }
        setSelectedTabIndicatorColor(selectedIndicatorColor)
        addTabListener(ShowTabAction(this), HideTabAction(this))
    }

    /**
     * Keeps extraListeners in step with the superclass listeners.
     */
    override fun addOnTabSelectedListener(listener: TabLayout.OnTabSelectedListener) {
        extraListeners.add(listener)
        super.addOnTabSelectedListener(listener)
    }

    override fun removeOnTabSelectedListener(listener: TabLayout.OnTabSelectedListener) {
        extraListeners.remove(listener)
        super.removeOnTabSelectedListener(listener)
    }

    @SuppressLint("InflateParams")
    override fun addTab(tab: TabLayout.Tab, position: Int, setSelected: Boolean) {
        // A tab that already has a custom view keeps it. Otherwise the shared tab layout is
        // inflated without a parent and cast to OneTextView.
        if (tab.customView == null) {
            tab.setCustomView(LayoutInflater.from(context).inflate(R.layout.shared_tab, null, false) as OneTextView)
        }
        // Every added tab starts unselected, even when setSelected is true. The selected look
        // needs a later updateTabTextStyle call.
        updateTabTextStyle(tab, isSelected = false)
        super.addTab(tab, position, setSelected)
    }

    @SuppressLint("CustomViewStyleable")
    private fun loadColorStateList(@StyleRes textAppearance: Int): ColorStateList? {
        // Reads the color resource of the given text appearance. A missing resource (id 0) yields
        // null.
        val a = context.obtainStyledAttributes(textAppearance, qe_2.c)
        try {
            // android:textColor
            return a.getResourceId(3, 0)
                .takeIf { it != 0 }
                ?.let { AppCompatResources.getColorStateList(context, it) }
        } finally {
            a.recycle()
        }
    }

    fun updateTabTextStyle(tab: TabLayout.Tab, isSelected: Boolean) {
        // Tabs whose custom view is not a TextView are left unchanged.
        val textView = tab.customView as? TextView ?: return
        textView.setTextAppearance(if (isSelected) selectedTextAppearance else textAppearance)
        // The color is set after the appearance, so textColors overrides any color the appearance
        // carries.
        textView.setTextColor(textColors)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // mutate() stops setTint from changing other drawables that share the same state.
        indicatorDrawable?.mutate()?.let { indicatorDrawable ->
            val indicatorHeight = when {
                // A positive configured height wins. The -1 default or 0 falls back to the
                // drawable's intrinsic height.
                indicatorHeight > 0 -> indicatorHeight
                else -> indicatorDrawable.intrinsicHeight
            }
            // For a view height of 48 and an indicator height of 4: TOP spans 0 to 4, BOTTOM 44 to
            // 48, CENTER 22 to 26, and STRETCH 0 to 48. Other gravities behave like BOTTOM.
            val (indicatorTop, indicatorBottom) = when (tabIndicatorGravity) {
                TabLayout.INDICATOR_GRAVITY_TOP -> 0 to indicatorHeight
                TabLayout.INDICATOR_GRAVITY_BOTTOM -> height - indicatorHeight to height
                TabLayout.INDICATOR_GRAVITY_STRETCH -> 0 to height
                TabLayout.INDICATOR_GRAVITY_CENTER -> (height - indicatorHeight) / 2 to (height + indicatorHeight) / 2
                else -> height - indicatorHeight to height
            }
            // The indicator spans the whole view width, not just the selected tab.
            indicatorDrawable.setBounds(0, indicatorTop, width, indicatorBottom)
            // Tinted with the list's default color. The selected-state color goes only to
            // setSelectedTabIndicatorColor.
            indicatorDrawable.setTint(indicatorColor)
            indicatorDrawable.draw(canvas)
        }
    }
}
