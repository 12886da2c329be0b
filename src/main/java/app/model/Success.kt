/*
 * Wraps data as the successful case of both ExclusiveState and Result.
 */
package app.model

data class Success<T>(val data: T) : ExclusiveState<T>, Result<T>
