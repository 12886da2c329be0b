/*
 * Holds the subject, body and web URL used when sharing content.
 */
package app.model

data class Sharing(
    val subject: String,
    val body: String,
    val webUrl: String,
)
