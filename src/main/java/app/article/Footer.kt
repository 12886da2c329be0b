package app.article

import app.model.Content
import app.model.TextLink

/**
 * Both fields are nullable, so a footer may carry neither value.
 */
data class Footer(
    val copyrightNotice: String?,
    val copyrightInformation: TextLink?,
) : Content
