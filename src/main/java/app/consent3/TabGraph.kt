/*
 * Describes one tab by its title and icon resources, intent target and start destination, with the
 * navigation graph defaulting to the shared tabs graph.
 */
package app.consent3

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import targets.IntentTarget
import app.consent.TORR.StZ.R

@Suppress("MemberVisibilityCanBePrivate")
data class TabGraph(
    @StringRes val title: Int,
    @DrawableRes val icon: Int,
    val navGraphId: Int = R.navigation.nav_tabs,
    val navigationTarget: IntentTarget,
    val startDestinationId: Int
)
