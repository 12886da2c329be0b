/*
 * Pairs a tab's name with the intent target it opens.
 */
package app.consent3

import targets.IntentTarget

data class Tab(
    val name: String,
    val target: IntentTarget,
)
