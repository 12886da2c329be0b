/*
 * Bundles an author's optional contact links; only mailto is a MailToReference.
 */
package app.author

import app.model.Reference

data class ContactReferences(
    val facebook: Reference.WebReference?,
    val mailto: Reference.MailToReference?,
    val rss: Reference.WebReference?,
    val twitter: Reference.WebReference?
)
