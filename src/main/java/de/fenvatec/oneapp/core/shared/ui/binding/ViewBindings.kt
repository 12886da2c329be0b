package de.fenvatec.oneapp.core.shared.ui.binding

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * The fragment's view binding, made with [inflateBinding] while the fragment has a view:
 * `override val binding by viewBinding(FragmentXBinding::inflate)`.
 */
fun <T, VB : ViewBinding> T.viewBinding(inflateBinding: (LayoutInflater) -> VB): FragmentViewBindingDelegate<T, VB>
    where T : Fragment, T : BindingHolder<VB> = FragmentViewBindingDelegate(inflateBinding)

/** The view binding; fails when there is none (before the view is created or after it is destroyed). */
fun <VB : ViewBinding> BindingHolder<VB>.requireBinding(): VB =
    checkNotNull(binding) { "The binding of $this is only available while its view exists." }
