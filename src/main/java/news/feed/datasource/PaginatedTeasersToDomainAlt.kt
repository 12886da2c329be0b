package news.feed.datasource

import de.fenvatec.oneapp.news.feed.data.model.ApiPaginatedTeasers

/**
 * This is the same ApiPaginatedTeasers::resolve reference as PaginatedTeasersToDomain2, held under
 * a second name.
 */
val PaginatedTeasersToDomainAlt = ApiPaginatedTeasers::resolve
