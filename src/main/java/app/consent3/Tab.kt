package app.consent3

import app.target.IntentTarget

data class Tab(
    val name: String,
    val target: IntentTarget,
)
