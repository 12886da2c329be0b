/*
 * Returns a new JSON adapter for the title topic cluster API model, built from the given Moshi on
 * every call.
 */
package app.di6

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.news.feed.impl.data.source.impl.model.ApiTitleTopicClusterJsonAdapter

object TitleTopicClusterAdapterFactory : Function1<Moshi, ApiTitleTopicClusterJsonAdapter> {
    override fun invoke(moshi: Moshi): ApiTitleTopicClusterJsonAdapter {
        return ApiTitleTopicClusterJsonAdapter(moshi)
    }
}
