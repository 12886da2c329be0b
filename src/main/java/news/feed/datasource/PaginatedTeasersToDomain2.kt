/*
 * Holds ApiPaginatedTeasers::resolve as a function value, identical to
 * PaginatedTeasersToDomainAlt.
 */
package news.feed.datasource

import de.fenvatec.oneapp.news.feed.data.model.ApiPaginatedTeasers

val PaginatedTeasersToDomain2 = ApiPaginatedTeasers::resolve
