/*
 * Returns a new JSON adapter for the topic page API model, built from the given Moshi on each
 * call.
 */
package app.di6

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.news.feed.impl.data.source.impl.model.ApiTopicPageJsonAdapter

object TopicPageAdapterFactory : Function1<Moshi, ApiTopicPageJsonAdapter> {
    override fun invoke(moshi: Moshi): ApiTopicPageJsonAdapter {
        return ApiTopicPageJsonAdapter(moshi)
    }
}
