/*
 * Two article size choices, each with an integer code: SHORT is 0 and LONG is 1.
 */
package news.model

enum class Size2(val value: Int) { SHORT(0), LONG(1) }
