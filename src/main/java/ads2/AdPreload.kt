/*
 * Lists the preload modes an Ad can carry, including Unknown.
 */
package ads2

enum class AdPreload {
  Initial,
  InView,
  Unknown
}
