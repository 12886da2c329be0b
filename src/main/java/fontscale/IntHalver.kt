/*
 * Halves an Int, truncating toward zero: 7 gives 3, -7 gives -3.
 */
package fontscale

object IntHalver : (Int) -> Int { override fun invoke(value: Int) = value / 2 }
