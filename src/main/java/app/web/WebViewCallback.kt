/*
 * Pairs an open notification with a matching close notification for implementers.
 */
package app.web

interface WebViewCallback {
    fun onOpen()
    fun onClose()
}
