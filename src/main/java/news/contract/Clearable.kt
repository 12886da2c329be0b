/*
 * Single-method contract for types that expose a clear() operation.
 */
package news.contract

interface Clearable {
    fun clear()
}
