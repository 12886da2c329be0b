/*
 * Wraps a BufferedReader as a lazy line sequence; every iterator shares the reader, so a line read
 * by one is gone for the rest.
 */
package app.imagecache

import java.io.BufferedReader

class LineIterable(private val reader: BufferedReader) : Sequence<String> {

    override fun iterator() = LineIterator()

    inner class LineIterator : Iterator<String> {

        private var nextLine: String? = null

        private var endReached = false

        override fun hasNext(): Boolean {
            // A buffered line or a known end answers at once, so repeated hasNext calls never skip
            // a line.
            if (nextLine != null || endReached) {
                return nextLine != null
            }
            nextLine = reader.readLine()
            if (nextLine == null) {
                endReached = true
            }
            return nextLine != null
        }

        override fun next(): String {
            if (!hasNext()) {
                throw NoSuchElementException()
            }
            val line = nextLine
            nextLine = null
            return line!!
        }
    }
}
