/*
 * Builds an ApiPageIntroJsonAdapter for whichever Moshi instance is passed in as its moshi
 * argument.
 */
package app.di6

import de.fenvatec.oneapp.news.feed.data.model.ApiPageIntroJsonAdapter
import com.squareup.moshi.Moshi

internal object ApiPageIntroJsonAdapterFactory : Function1<Moshi, ApiPageIntroJsonAdapter>  {
    override fun invoke(p1: Moshi) : ApiPageIntroJsonAdapter = ApiPageIntroJsonAdapter(moshi = p1)
}
