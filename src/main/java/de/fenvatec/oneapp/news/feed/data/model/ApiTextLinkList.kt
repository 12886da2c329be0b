package de.fenvatec.oneapp.news.feed.data.model

import com.squareup.moshi.JsonClass
import de.fenvatec.oneapp.core.shared.data.model.ApiTextLink
import fallback.FallbackProvider
import feed.TextLinkList
import app.model.Content

@JsonClass(generateAdapter = true)
data class ApiTextLinkList(
    val type: String = "textLinkList",
    val title: String?,
    val textLinks: List<ApiTextLink>,
    val footerLink: ApiTextLink?
) : FallbackProvider {

    /**
     * The type field is not carried over, and the order of links from the payload is kept.
     */
    override fun resolve(): Content = TextLinkList(
        title = title,
        contents = textLinks.map(ApiTextLink::toDomainLink),
        footerLink = footerLink?.toDomainLink()
    )
}
