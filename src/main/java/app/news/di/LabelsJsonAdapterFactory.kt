/*
 * A function object that builds a new ApiLabelsJsonAdapter from the Moshi instance it is given.
 */
package app.news.di

import de.fenvatec.oneapp.news.teaser.data.model.ApiLabelsJsonAdapter
import com.squareup.moshi.Moshi

internal object LabelsJsonAdapterFactory : Function1<@ParameterName(name = "p0") Moshi, ApiLabelsJsonAdapter> {
    override fun invoke(p1: Moshi): ApiLabelsJsonAdapter = ApiLabelsJsonAdapter(p1)
}
