package app.richtext

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableWrapper
import android.util.AttributeSet
import kotlinx.coroutines.SupervisorJob
import app.ui.attachedStateFlow
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.TickerMode
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.ui.scale.Scaling as ScaleFactor
import app.ui.scale.ScaleSource
import app.pausing.ScopeWithDispatchers as AppCoroutineScope
import widget.CustomImageView

/**
 * A [CustomImageView] that shows its [Drawable] with an intrinsic size scaled by the
 * current [ScaleFactor] of the [ScaleSource].
 */
class ScalableLabelImageView(context: Context, attrs: AttributeSet?) : CustomImageView(context, attrs), KoinComponent
{
    /**
     * The scope of the coroutines running while the view is attached.
     */
    private var _scope: CoroutineScope? = null

    /**
     * The source of the scale factor updates.
     */
    private val textSizeProvider: ScaleSource by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<ScaleSource>()
    }

    /**
     * The scale factor applied to the intrinsic size of the [Drawable].
     */
    private var scaleFactor: ScaleFactor = runBlocking {
        // Blocks construction until the source emits its first scale factor.
        textSizeProvider.getScaleFactor().first()
    }

    /**
     * The last [Drawable] set via [setImageDrawable], kept unscaled so it can be wrapped
     * again whenever the scale factor changes.
     */
    private var originalDrawable: Drawable? = drawable
        set(drawable)
        {
            // Setting the same drawable again is ignored, so it is not wrapped a second time.
            if (field != drawable)
            {
                field = drawable

                // The superclass constructor can call setImageDrawable before this class's
                // initializers run, and scaleFactor is still null then; that drawable is passed on
                // unscaled.
                @Suppress("SENSELESS_COMPARISON")
                super.setImageDrawable(drawable?.let { if (scaleFactor == null) it else ScaleDrawable(it, scaleFactor.scaled) })
            }
        }

    // The field initializer above bypasses the setter, so a drawable from the superclass
    // constructor is wrapped here once scaleFactor is known.
    init
    {
        originalDrawable?.let { super.setImageDrawable(ScaleDrawable(it, scaleFactor.scaled)) }
    }

    private fun setScaleFactor(factor: ScaleFactor)
    {
        // The collector's first value usually equals the one read in the constructor; skipping it
        // avoids a needless re-wrap.
        if (scaleFactor != factor)
        {
            scaleFactor = factor

            // A new wrapper instance each time lets the view take the new intrinsic size.
            super.setImageDrawable(originalDrawable?.let { ScaleDrawable(wrapped = it, scale = scaleFactor.scaled) })
        }
    }

    override fun onAttachedToWindow()
    {
        super.onAttachedToWindow()

        // A fresh scope per attach; onDetachedFromWindow cancels it, stopping both collectors.
        _scope = CoroutineScope(SupervisorJob() + Dispatchers.Main).apply {

            launch()
            {
                textSizeProvider.getScaleFactor().collect {

                    setScaleFactor(it)
                }
            }

            (originalDrawable as? Animatable)?.let()
            { animatable ->
                launch(Dispatchers.Main)
                {
                    // Only a drawable that is Animatable at attach time is restarted on each tick;
                    // one set later waits for the next attach.
                    sharedScaleFactor
                        .attachedStateFlow(this@ScalableLabelImageView)
                        .collect { animatable.start() }
                }
            }
        }
    }

    override fun onDetachedFromWindow()
    {
        super.onDetachedFromWindow()

        this._scope?.cancel()
        this._scope = null
    }

    // Every drawable goes through originalDrawable so it is kept unscaled and shown wrapped.
    override fun setImageDrawable(drawable: Drawable?)
    {
        originalDrawable = drawable
    }

    // One ticker serves all instances. WhileSubscribed stops it when no view collects, and a
    // replay of 0 makes a new view wait for the next tick.
    companion object
    {
        /**
         * A shared ticker emitting every two seconds; attached views restart their
         * animatable drawable on each tick.
         */
        val sharedScaleFactor: SharedFlow<Unit> = ticker(TimeUnit.SECONDS.toMillis(2L), mode = TickerMode.FIXED_DELAY)
            .receiveAsFlow()
            .shareIn(AppCoroutineScope(), SharingStarted.WhileSubscribed(), 0)
    }

    /**
     * A [DrawableWrapper] that reports the intrinsic size of [wrapped] multiplied by [scale],
     * leaving an unknown size (-1) as it is.
     */
    class ScaleDrawable(private val wrapped: Drawable, private val scale: Float) : DrawableWrapper(wrapped)
    {
        init
        {
            drawable = wrapped
        }

        /**
         * Width and height scale the same way, truncated toward zero: 33 at 0.75 gives 24.
         */
        override fun getIntrinsicHeight(): Int = if (wrapped.intrinsicHeight == -1)
        {
            wrapped.intrinsicHeight
        }
        else
        {
            (wrapped.intrinsicHeight.times(scale)).toInt()
        }
        override fun getIntrinsicWidth(): Int = if (wrapped.intrinsicWidth == -1)
        {
            wrapped.intrinsicWidth
        }
        else
        {
            (wrapped.intrinsicWidth.times(scale)).toInt()
        }
    }
}
