package de.fenvatec.oneapp.core.shared.ui.binding

import androidx.viewbinding.ViewBinding

/**
 * Component that holds an instance of a [ViewBinding]. This is used in combination with
 * [FragmentViewBindingDelegate].
 */
interface BindingHolder<VB : ViewBinding> {
    /**
     * Binding owned by this holder; the delegate hands it to releaseBinding when the view
     * lifecycle is destroyed.
     */
    val binding: VB?

    /**
     * Callback that is triggered when [binding] should be cleaned up.
     *
     * @param binding The binding that is to be disposed of now.
     */
    fun releaseBinding(binding: VB)
}
