/*
 * Returns a new JSON adapter for the topic group API model, built from the given Moshi on each
 * call.
 */
package app.di6

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.news.feed.impl.data.source.impl.model.ApiTopicGroupJsonAdapter

object TopicGroupAdapterFactory : Function1<Moshi, ApiTopicGroupJsonAdapter> {
    override fun invoke(moshi: Moshi): ApiTopicGroupJsonAdapter {
        return ApiTopicGroupJsonAdapter(moshi)
    }
}
