/*
 * Inflates a view by first asking the scope for a View definition named after the layout tag. It
 * passes the context and attributes as parameters. When no definition exists, it falls back to
 * AppCompatDelegate's own view creation. The parent-less overload forwards with a null parent.
 */
package app.di5

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import app.ui.inflate.LayoutFactory as InflaterFactory
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal class ScopedViewInflater(
    activity: Activity,
    private val scope: Scope,
) : InflaterFactory {
    private val appCompatDelegate: AppCompatDelegate = AppCompatDelegate.create(activity, null)

    override fun onCreateView(
        name: String,
        context: Context,
        attrs: AttributeSet,
    ): View? {
        return this.onCreateView(null, name, context, attrs)
    }

    override fun onCreateView(
        parent: View?,
        name: String,
        context: Context,
        attrs: AttributeSet,
    ): View? {
        val qualifier = named(name)

        // The parameter order, context then attrs, must match what the view factories read at
        // indexes 0 and 1.
        return scope.getOrNull<View>(
            qualifier,
        ) { parametersOf(context, attrs) } ?: appCompatDelegate.createView(parent, name, context, attrs)
    }
}
