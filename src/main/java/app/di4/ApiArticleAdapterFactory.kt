/*
 * Builds an ApiArticleJsonAdapter from the Moshi instance it is given, as a one-argument function
 * object with no state.
 */
package app.di4

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.news.article.impl.data.source.impl.model.ApiArticleJsonAdapter

internal object ApiArticleAdapterFactory : Function1<Moshi, ApiArticleJsonAdapter> {
    override fun invoke(
        moshi: Moshi
    ): ApiArticleJsonAdapter {
        return ApiArticleJsonAdapter(moshi)
    }
}
