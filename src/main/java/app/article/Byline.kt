/*
 * Byline content node: plain text plus an optional structured text form.
 */
package app.article

import app.model.Content
import app.model.TextContent

data class Byline(
    val plainText: String,
    val structuredText: TextContent?,
) : Content
