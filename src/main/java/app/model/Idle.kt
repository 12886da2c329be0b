package app.model

internal object Idle : ExclusiveState
