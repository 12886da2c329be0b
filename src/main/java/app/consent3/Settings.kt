/*
 * Collects the references for legal, help, privacy, app rating, contact and account deletion;
 * contact must be a mail-to reference.
 */
package app.consent3

import app.model.Reference
import app.model.Reference.MailToReference
import app.model.Reference.NativeReference

data class Settings(
    val legal: Reference,
    val help: Reference,
    val privacy: Reference,
    var appRating: Reference,
    val contact: MailToReference,
    val accountDeletion: Reference
) {
    companion object {
        /**
         * DEFAULT gives each non-contact field the same NativeReference arguments and contact an
         * empty mail-to; appRating alone is var and can be reassigned.
         */
        val DEFAULT = Settings(
            legal = NativeReference("unknown", ""),
            help = NativeReference("unknown", ""),
            privacy = NativeReference("unknown", ""),
            appRating = NativeReference("unknown", ""),
            contact = MailToReference(""),
            accountDeletion = NativeReference("unknown", "")
        )
    }
}
