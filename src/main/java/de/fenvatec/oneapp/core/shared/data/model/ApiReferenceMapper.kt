package de.fenvatec.oneapp.core.shared.data.model

import app.model.Reference

/** Back to the content API's form of a reference, the reverse of [ApiReference.toModel]. */
fun Reference.toApiReference(): ApiReference = when (this) {
    is Reference.WebReference -> ApiReference.Web(type = type, href = href, isTrusted = isTrusted)
    is Reference.MailToReference -> ApiReference.MailTo(type = type, href = href)
    is Reference.NativeReference -> ApiReference.Native(type = type, id = elementId)
    is Reference.UnknownReference -> ApiReference.Native(type = type, id = null)
}
