/*
 * Open AppCompatImageView with only the XML-inflation constructor and no behavior of its own,
 * meant for subclassing.
 */
package widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

open class CustomImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
}
