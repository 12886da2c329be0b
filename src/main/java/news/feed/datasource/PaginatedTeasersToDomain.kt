/*
 * Maps ApiPaginatedTeasers to the feed's PaginatedTeasers through resolve, usable as fetch mapper.
 */
package news.feed.datasource

import de.fenvatec.oneapp.news.feed.data.model.ApiPaginatedTeasers
import news.feed.model.FeedData as PaginatedTeasers

internal object PaginatedTeasersToDomain :
    (ApiPaginatedTeasers) -> PaginatedTeasers by {
        it.resolve()
    }
