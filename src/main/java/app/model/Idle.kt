/*
 * Singleton state typed Nothing that carries no value, usable as both ExclusiveState and Result.
 */
package app.model

internal object Idle : ExclusiveState<Nothing>, Result<Nothing>
