/*
 * Content item that holds a phone number as a plain string.
 */
package app.model

internal data class TextPhone(

    val number: String

) : Content
