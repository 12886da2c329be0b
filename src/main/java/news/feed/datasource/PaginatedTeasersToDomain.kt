package news.feed.datasource

import de.fenvatec.oneapp.news.feed.data.model.ApiPaginatedTeasers
import de.fenvatec.oneapp.news.feed.domain.entity.PaginatedTeasers

internal object PaginatedTeasersToDomain :
    (ApiPaginatedTeasers) -> PaginatedTeasers by {
        it.toDomain()
    }
