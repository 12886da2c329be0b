/*
 * Callback interface notified with the selected Size2 value.
 */
package news.model

interface SizeListener {
    fun onSizeSelected(size: Size2)
}
