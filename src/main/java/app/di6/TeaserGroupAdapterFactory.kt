/*
 * Returns a new JSON adapter for the teaser group API model, built from the given Moshi on each
 * call.
 */
package app.di6

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.news.feed.impl.data.source.impl.model.ApiTeaserGroupJsonAdapter

object TeaserGroupAdapterFactory : Function1<Moshi, ApiTeaserGroupJsonAdapter> {
    override fun invoke(moshi: Moshi): ApiTeaserGroupJsonAdapter {
        return ApiTeaserGroupJsonAdapter(moshi)
    }
}
