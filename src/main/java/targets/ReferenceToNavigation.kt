/*
 * Maps each kind of content reference to a navigation target, returning null when it cannot lead
 * anywhere.
 */
package targets

import android.net.MailTo
import app.model.Reference

/**
 * Maps a content reference (from the content API or a push) to the navigation target it leads to.
 */
object ReferenceToNavigation {
    /**
     * Web references carry all their settings over to the activity target unchanged.
     */
    fun of(reference: Reference): IntentTarget? =
        when (reference) {
            is Reference.WebReference ->
                NavigateToActivityTarget(
                    reference.href,
                    reference.title,
                    reference.redirectUrl,
                    reference.isTrusted,
                    reference.enableNavigation,
                )
            is Reference.MailToReference ->
                if (MailTo.isMailTo(reference.href)) {
                    // Only mail links that MailTo recognises are parsed; a link without a
                    // recipient yields no target.
                    val mailTo = MailTo.parse(reference.href)
                    mailTo.to?.let { address -> EmailTarget(address, mailTo.subject, mailTo.body) }
                } else {
                    null
                }
            is Reference.NativeReference -> {
                val id = reference.elementId
                // The reference type selects the target; each type except plusPageReference needs
                // an element id, so an authorReference with no id gives null.
                when (reference.type) {
                    "articleReference" -> id?.let(::ArticleTarget)
                    "authorReference" -> id?.let(::AuthorTarget)
                    "departmentReference" -> id?.let(::DepartmentTarget)
                    "topicReference" -> id?.let(::TopicTarget)
                    "plusPageReference" -> BrandPlusTarget
                    else -> null
                }
            }
            is Reference.UnknownReference -> null
        }
}
