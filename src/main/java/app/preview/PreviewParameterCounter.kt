package app.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import java.io.IOException

/**
 * Helper for counting the values of a provider.
 */
object PreviewParameterCounter {
    /**
     * Counts the number of data variations that are provided.
     */
    @Throws(IOException::class)
    fun count(provider: PreviewParameterProvider<*>) = provider.countValues()

    /**
     * Walks the whole values sequence once to count its items.
     */
    @Throws(IOException::class)
    fun PreviewParameterProvider<*>.countValues(): Int {
        var count = 0
        values.forEach {
            ++count
            // Int wraps past Int.MAX_VALUE, so 2147483647 + 1 becomes -2147483648; this is
            // reported instead of returning a negative count.
            if (count < 0) {
                throw ArithmeticException("Count overflow has happened.")
            }
        }
        return count
    }
}
