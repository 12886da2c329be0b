/*
 * Wraps a throwable as the failed case of both ExclusiveState and Result.
 */
package app.model

data class Failure(val throwable: Throwable) : ExclusiveState<Nothing>, Result<Nothing>
