/*
 * A click listener whose kind selects its behaviour. When kind is 0, the owner is treated as a
 * ToggleRow and the click is passed to ToggleRow.handleClick. For any other kind, the owner is
 * treated as a TextFragment and NavigationTarget is navigated through its NavigationModule.
 */
package app.omid

import android.view.View
import app.main2.TextFragment
import app.navigation.NavigationModule
import app.navigation.target.NavigationTarget

class ClickHandler(private val owner: Any, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> ToggleRow.handleClick(owner as ToggleRow, v)
            else -> {
                val navModule: NavigationModule by (owner as TextFragment).lazyService
                navModule.navigate(NavigationTarget)
            }
        }
    }
}
