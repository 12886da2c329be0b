/*
 * Sealed set of Content text blocks, each wrapping one string under its own type.
 */
package app.model

internal sealed class TextBlock : Content {

    data class Kicker(val text: String) : TextBlock()

    data class Headline(val text: String) : TextBlock()

    data class Subheading(val text: String) : TextBlock()
}
