/*
 * Link text paired with a Reference target and optional Tracking; not itself declared Content.
 */
package app.model

data class TextLink(

    val text: String,
    val reference: Reference,
    val tracking: Tracking?

)
