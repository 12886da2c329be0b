/*
 * Scales a text view's font size and the bounds of its ScaledImageSpan drawables by a factor from
 * the injected ScaleSource. The first factor is read at construction by blocking until the
 * source's flow yields a value. Later factors are collected on the main thread only between attach
 * and detach, and each one is reapplied through applyScaleToSpans. baseTextSize keeps the unscaled
 * pixel size; setTextSize and setTextAppearance update it before reapplying, so the shown size
 * becomes base times factor.
 */
package app.richtext

import android.content.Context
import android.text.Layout
import android.util.AttributeSet
import android.util.TypedValue
import androidx.core.content.res.use
import androidx.core.text.toSpannable
import kotlinx.coroutines.SupervisorJob
import androidx.appcompat.R
import de.fenvatec.oneapp.core.shared.ui.view.OneTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.ui.scale.Scaling as ScaleFactor
import app.ui.scale.ScaleSource

/**
 * A [OneTextView] whose text size and [ScaledImageSpan] bounds are scaled by the
 * current [ScaleFactor] of the [ScaleSource].
 */
class ScalableTextView(context: Context, attrs: AttributeSet?) : OneTextView(context, attrs), KoinComponent
{
    /**
     * The scope for collecting and forwarding the current scaling value.
     */
    private var _scope: CoroutineScope? = null

    /**
     * The source of the scale factor updates.
     */
    private val textSizeProvider: ScaleSource by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<ScaleSource>()
    }

    /**
     * The scale factor applied to the text size and to the image spans.
     */
    private var scaleFactor: ScaleFactor = runBlocking {
        textSizeProvider.getScaleFactor().first()
    }

    /**
     * The unscaled text size in pixels.
     */
    private var baseTextSize = textSize

    private fun applyScaleToSpans()
    {
        // Calls the superclass setter directly, because the override below would store the scaled
        // value as the new base and call back here. With a 40px base and factor 1.5, the view
        // shows 60px.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize * scaleFactor.app.factor)

        val string = text.toSpannable()

        string.getSpans(0, string.length, ScaledImageSpan::class.java).forEach {

            val drawable = it.drawable
            // Bounds are computed from the intrinsic size each time, so repeated scaling doesn't
            // compound: a 20px-wide drawable gets 30px at factor 1.5, and 40px, not 60px, at
            // factor 2.
            val rawWidth = (it.drawable.intrinsicWidth.toFloat() * scaleFactor.app.factor).toInt()
            val rawHeight = (it.drawable.intrinsicHeight.toFloat() * scaleFactor.app.factor).toInt()

            drawable.setBounds(0, 0, rawWidth, rawHeight)
        }
    }

    override fun onAttachedToWindow()
    {
        super.onAttachedToWindow()

        _scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).apply {

            launch()
            {
                textSizeProvider.getScaleFactor().collect { newFactor ->

                    scaleFactor = newFactor

                    this@ScalableTextView.applyScaleToSpans()
                }
            }
        }

        breakStrategy = Layout.BREAK_STRATEGY_HIGH_QUALITY
        hyphenationFrequency = Layout.HYPHENATION_FREQUENCY_NORMAL
    }

    override fun onDetachedFromWindow()
    {
        super.onDetachedFromWindow()

        _scope?.cancel()
        _scope = null
    }

    override fun setTextAppearance(id: Int)
    {
        // Reads the appearance's size before the style is applied, and keeps the previous base if
        // the style doesn't set one.
        baseTextSize = context.obtainStyledAttributes(id, R.styleable.TextAppearance).use()
        {
            it.getDimensionPixelSize(0, baseTextSize.toInt())
        }.toFloat()

        super.setTextAppearance(id)

        applyScaleToSpans()
    }

    override fun setTextSize(unit: Int, size: Float)
    {
        baseTextSize = TypedValue.applyDimension(unit, size, context.resources.displayMetrics)

        applyScaleToSpans()
    }
}
