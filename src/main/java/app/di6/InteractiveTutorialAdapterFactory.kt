/*
 * Returns a new JSON adapter for the interactive tutorial API model, built from the given Moshi on
 * every call.
 */
package app.di6

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.news.feed.impl.data.source.impl.model.ApiInteractiveTutorialJsonAdapter

object InteractiveTutorialAdapterFactory : Function1<Moshi, ApiInteractiveTutorialJsonAdapter> {
    override fun invoke(moshi: Moshi): ApiInteractiveTutorialJsonAdapter {
        return ApiInteractiveTutorialJsonAdapter(moshi)
    }
}
