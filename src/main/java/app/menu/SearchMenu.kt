/*
 * Fragment extension that inflates the search menu into the activity's menu and forwards item
 * clicks to the callback. It does nothing when the activity is not a MenuHost. It must run after
 * the view exists, because it uses viewLifecycleOwner.
 */
package app.menu

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.consent.TORR.StZ.R

/**
 * Adds the search menu to the hosting activity while the fragment's view is resumed.
 */

fun Fragment.bindSearchMenu(onItemSelected: ((MenuItem) -> Boolean)) {

    (activity as? MenuHost)?.addMenuProvider(object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.search, menu)
        }

        // The host treats true as handled; false lets other providers or the activity handle the
        // click.
        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            return onItemSelected(menuItem)
        }
    }, viewLifecycleOwner, Lifecycle.State.RESUMED)
}
