/*
 * Returns a new JSON adapter for the paginated teasers model from the feed data package, built
 * from the given Moshi on each call.
 */
package app.di6

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.news.feed.data.model.ApiPaginatedTeasersJsonAdapter

object PaginatedTeasersAdapterFactory : Function1<Moshi, ApiPaginatedTeasersJsonAdapter> {
    override fun invoke(moshi: Moshi): ApiPaginatedTeasersJsonAdapter {
        return ApiPaginatedTeasersJsonAdapter(moshi)
    }
}
