/*
 * Wraps a (Float) -> Unit and forwards each invoked value unchanged to onValueChange.
 */
package audioplayer.ui

class FloatValueAdapter(val onValueChange: (Float) -> Unit): (Float) -> Unit {
    override fun invoke(p1: Float) {
        onValueChange(p1)
    }
}
