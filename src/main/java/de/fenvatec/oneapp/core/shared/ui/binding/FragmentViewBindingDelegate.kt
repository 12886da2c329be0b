/*
 * Inflates a fragment's view binding on first read, caches it, and drops it when the fragment's
 * view lifecycle is destroyed. getValue and the inner observer share the cached binding. getValue
 * inflates it and registers the observer each time the cache is filled. onDestroy passes the
 * binding to the holder's releaseBinding and then clears it, so the next view gets a fresh
 * binding.
 */
package de.fenvatec.oneapp.core.shared.ui.binding

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Property delegate that can be used inside fragments via `by`.
 * Needs fragment to implement [BindingHolder] and provide a binding accordingly.
 */
class FragmentViewBindingDelegate<T, VB : ViewBinding>(
    private val inflateBinding: (LayoutInflater) -> VB,
) : ReadOnlyProperty<T, VB?> where T : Fragment, T : BindingHolder<VB> {
    private var binding: VB? = null

    override fun getValue(
        thisRef: T,
        property: KProperty<*>,
    ): VB? {
        synchronized(this) {
            // viewLifecycleOwner throws when the fragment has no view
            val lifecycle = runCatching { thisRef.viewLifecycleOwner }.getOrNull() ?: return null

            // DESTROYED is the only state below INITIALIZED, so a destroyed view lifecycle returns
            // null instead of inflating a new binding.
            if (!lifecycle.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) return null

            if (binding == null) {
                binding = inflateBinding(thisRef.layoutInflater)
                thisRef.viewLifecycleOwner.lifecycle.addObserver(ClearOnDestroyLifecycleObserver(thisRef))
            }
            return binding
        }
    }

    inner class ClearOnDestroyLifecycleObserver(
        private val holder: BindingHolder<VB>,
    ) : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            binding?.let(holder::releaseBinding)
            binding = null
            owner.lifecycle.removeObserver(this)
        }
    }
}
