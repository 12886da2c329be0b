/*
 * Content that nests further content and has an optional Tracking header.
 */
package app.model

interface ContentContainer: Content {
    fun getHeader(): Tracking?
    val content: List<Content>
}
