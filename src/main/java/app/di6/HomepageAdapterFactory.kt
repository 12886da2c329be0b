/*
 * Returns a new JSON adapter for the homepage API model, built from the given Moshi on each call.
 */
package app.di6

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.news.feed.impl.data.source.impl.model.ApiHomepageJsonAdapter

object HomepageAdapterFactory : Function1<Moshi, ApiHomepageJsonAdapter> {
    override fun invoke(moshi: Moshi): ApiHomepageJsonAdapter {
        return ApiHomepageJsonAdapter(moshi)
    }
}
