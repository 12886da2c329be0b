/*
 * Returns a new JSON adapter for the breaking news group API model, built from the given Moshi on
 * each call.
 */
package app.di6

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.news.feed.impl.data.source.impl.model.ApiBreakingNewsGroupJsonAdapter

object BreakingNewsGroupAdapterFactory : Function1<Moshi, ApiBreakingNewsGroupJsonAdapter> {
    override fun invoke(moshi: Moshi): ApiBreakingNewsGroupJsonAdapter {
        return ApiBreakingNewsGroupJsonAdapter(moshi)
    }
}
