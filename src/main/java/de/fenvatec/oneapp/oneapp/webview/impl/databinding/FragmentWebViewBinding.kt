/*
 * Binds fragment_web_view to typed fields for its root FrameLayout, web view and error view; both
 * inflate overloads end in bind, which can also wrap a view inflated elsewhere.
 */
package de.fenvatec.oneapp.oneapp.webview.impl.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import app.consent.TORR.StZ.R
import de.fenvatec.oneapp.core.shared.ui.view.ErrorView

/**
 * View binding of `fragment_web_view.xml`: the web view and the error view over it.
 */
class FragmentWebViewBinding private constructor(
    private val rootView: FrameLayout,
    val webview: WebView,
    val errorView: ErrorView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentWebViewBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentWebViewBinding {
            // attachToParent is applied by addView rather than by inflate, so the inflated root,
            // not parent, reaches bind; a null parent with attachToParent true just skips the add.
            val root = inflater.inflate(R.layout.fragment_web_view, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Throws if rootView is not a FrameLayout or lacks either id.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentWebViewBinding =
            FragmentWebViewBinding(
                rootView as FrameLayout,
                ViewCompat.requireViewById(rootView, R.id.webview),
                ViewCompat.requireViewById(rootView, R.id.error_view),
            )
    }
}
