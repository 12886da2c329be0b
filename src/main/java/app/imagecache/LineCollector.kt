/*
 * Appends each string it receives to the caller's list, in call order.
 */
package app.imagecache

import kotlin.jvm.internal.Lambda

internal class LineCollector(private val lines: ArrayList<String>) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(line: String) {
        lines += line
    }
}
