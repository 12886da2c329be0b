/*
 * Pairs a width and height as one size an Ad lists.
 */
package ads2

data class AdSize(
  val width: Int,
  val height: Int
)
