/*
 * Resolves each ApiAuthor in list order and casts it to Author, throwing ClassCastException if one
 * resolves to anything else. An empty list gives an empty body.
 */
package de.fenvatec.oneapp.news.article.impl.data.source.impl.model

import app.author.Author
import app.model.AuthorsBlock
import app.model.Content
import de.fenvatec.oneapp.oneapp.author.impl.data.source.model.ApiAuthor
import fallback.FallbackProvider

/** The authors block of the article's body ("authors"). */
internal data class ApiAuthors(
    val type: String = "authors",
    val authors: List<ApiAuthor>,
) : FallbackProvider {

    override fun resolve(): Content = AuthorsBlock.Body(authors.map { it.resolve() as Author })
}
