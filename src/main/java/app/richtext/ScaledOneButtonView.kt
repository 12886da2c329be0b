/*
 * Scales a button's text and icon by a factor read from ScaleSource. It keeps the unscaled text
 * size and the requested icon size, so each new factor applies to those originals and does not
 * compound. The first factor is read synchronously during construction. While the view is
 * attached, a main-thread coroutine collects later factors and reapplies them, and detaching
 * cancels it. The text size, icon and icon size setters store the requested value and then reapply
 * the scale.
 */
package app.richtext

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableWrapper
import android.util.AttributeSet
import android.util.TypedValue
import androidx.annotation.AttrRes
import app.ui.scale.Scaling as ScaleFactor
import app.ui.scale.ScaleSource
import kotlinx.coroutines.SupervisorJob
import de.fenvatec.oneapp.core.shared.ui.view.OneButtonView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class ScaledOneButtonView(
    context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int
) : OneButtonView(context, attrs, defStyleAttr), KoinComponent {
    private var scope: CoroutineScope? = null

    private val textSizeProvider by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { get<ScaleSource>() }

    private lateinit var scaleFactor: ScaleFactor

    private var baseTextSize: Float = 0f

    private var icon: Drawable? = null

    private var iconSize: Int = 0

    fun applyTextScale() {
        // Text size is set in pixels, so a base of 42 px with an app factor of 1.2 gives 50.4 px.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, (baseTextSize * scaleFactor.app.factor))
        // A null icon sets nothing here, which is why setIcon clears the parent's icon itself.
        icon?.mutate()?.let { drawable ->
            super.setIcon(ScaledDrawable(drawable))
        }
    }

    init {
        // Blocks the constructing thread until ScaleSource emits its first factor, because
        // applyTextScale needs scaleFactor to be initialized.
        scaleFactor = runBlocking {
            textSizeProvider.getScaleFactor().first()
        }

        baseTextSize = textSize
        this.icon = getIcon()
        iconSize = getIconSize()
        // The requested icon size is kept in iconSize and applied through ScaledDrawable rather
        // than by the parent.
        super.setIconSize(0)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        scope = CoroutineScope(SupervisorJob() + Dispatchers.Main).apply {
            launch {
                textSizeProvider.getScaleFactor().collect { newScale ->
                    scaleFactor = newScale
                    applyTextScale()
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scope?.cancel()
        scope = null
    }

    override fun setIcon(drawable: Drawable?) {
        this.icon = drawable
        if (drawable == null) super.setIcon(null)
        applyTextScale()
    }

    override fun setIconSize(iconSize: Int) {
        this.iconSize = iconSize
        applyTextScale()
    }

    override fun setTextSize(unit: Int, size: Float) {
        // The base is stored in pixels, so 14 dp at a density of 3 becomes 42 px.
        this.baseTextSize = TypedValue.applyDimension(unit, size, context.resources.displayMetrics)
        applyTextScale()
    }

    inner class ScaledDrawable(
        private val drawable: Drawable,
    ) : DrawableWrapper(drawable) {
        private val scale: Float

        init {
            setDrawable(drawable)

            // Fit the icon into the scaled icon size; without a size, use the plain factor
            val factor = iconSize * scaleFactor.scaled

            // With iconSize 48 and scaled 1.5 the target is 72, so a 96×48 drawable gives
            // min(0.75, 1.5) = 0.75 and is drawn at 72×36, keeping its aspect ratio.
            val finalScale = minOf(
                if (iconSize != 0 && drawable.intrinsicWidth > 0) factor / drawable.intrinsicWidth else scaleFactor.scaled,
                if (iconSize != 0 && drawable.intrinsicHeight > 0) factor / drawable.intrinsicHeight else scaleFactor.scaled
            )

            scale = finalScale
        }

        // -1 means the drawable has no intrinsic size and is passed through unscaled
        override fun getIntrinsicWidth(): Int {
            return drawable.intrinsicWidth.takeIf { it == -1 } ?: (drawable.intrinsicWidth * scale).toInt()
        }

        override fun getIntrinsicHeight(): Int {
            return drawable.intrinsicHeight.takeIf { it == -1 } ?: (drawable.intrinsicHeight * scale).toInt()
        }
    }
}
