/*
 * Runs onStarted once, on the first fragment start, after unregistering itself so that later
 * starts do not repeat it.
 */
package app.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class FragmentStartedCallback(private val onStarted: () -> Unit): FragmentManager.FragmentLifecycleCallbacks(){
    override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
        fm.unregisterFragmentLifecycleCallbacks(this)
        onStarted()
    }
}
