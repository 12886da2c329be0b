/*
 * Turns a Moshi-parsed tag list block into TagList content by making each text link a domain link.
 */
package de.fenvatec.oneapp.news.article.impl.data.source.impl.model

import de.fenvatec.oneapp.core.shared.data.model.ApiTextLink
import app.article.TagList
import app.model.Content
import fallback.FallbackProvider
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiTagList(
    val type: String = "tagList",
    val tags: List<ApiTextLink>,
) : FallbackProvider {

    /**
     * Tags keep their order, and an empty list gives an empty TagList.
     */
    override fun resolve(): Content = TagList(tags.map { it.toDomainLink() })
}
