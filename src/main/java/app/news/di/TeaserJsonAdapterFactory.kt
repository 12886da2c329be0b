/*
 * A function object that builds a new ApiTeaserJsonAdapter from the Moshi instance it is given.
 */
package app.news.di

import de.fenvatec.oneapp.news.teaser.data.model.ApiTeaserJsonAdapter
import com.squareup.moshi.Moshi

internal object TeaserJsonAdapterFactory : Function1<@ParameterName(name = "p0") Moshi, ApiTeaserJsonAdapter> {
    override fun invoke(p1: Moshi): ApiTeaserJsonAdapter = ApiTeaserJsonAdapter(p1)
}
