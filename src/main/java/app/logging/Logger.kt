/*
 * Declares four severity-levelled logging calls, each taking one message string.
 */
package app.logging

interface Logger {
    fun logDebug(message: String)
    fun logInfo(message: String)
    fun logWarning(message: String)
    fun logError(message: String)
}
