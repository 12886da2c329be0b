/*
 * Builds an ApiTagListJsonAdapter from the given Moshi instance, as a public, stateless
 * one-argument function object.
 */
package app.di4

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.news.article.impl.data.source.impl.model.ApiTagListJsonAdapter

object ApiTagListAdapterFactory : Function1<Moshi, ApiTagListJsonAdapter> {
    override fun invoke(
        moshi: Moshi
    ): ApiTagListJsonAdapter {
        return ApiTagListJsonAdapter(moshi)
    }
}
