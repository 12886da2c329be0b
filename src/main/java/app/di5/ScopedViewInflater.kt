package app.di5

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import app.core.InflaterFactory
import com.google.android.gms.internal.ads.gs0
import com.google.android.gms.internal.ads.hs0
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
        val qualifier = hs0.d(name)

        return scope.c<View>(
            { gs0.i(context, attrs) },
            View::class,
            qualifier,
        ) ?: appCompatDelegate.createView(parent, name, context, attrs)
    }
}
