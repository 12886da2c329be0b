/*
 * Returns a new JSON adapter for the logo topic cluster API model, built from the given Moshi on
 * every call.
 */
package app.di6

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.news.feed.impl.data.source.impl.model.ApiLogoTopicClusterJsonAdapter

object LogoTopicClusterAdapterFactory : Function1<Moshi, ApiLogoTopicClusterJsonAdapter> {
    override fun invoke(moshi: Moshi): ApiLogoTopicClusterJsonAdapter {
        return ApiLogoTopicClusterJsonAdapter(moshi)
    }
}
