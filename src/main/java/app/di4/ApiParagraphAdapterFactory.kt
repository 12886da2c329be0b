/*
 * Builds an ApiParagraphJsonAdapter from the given Moshi instance, as a public, stateless
 * one-argument function object.
 */
package app.di4

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.news.article.impl.data.source.impl.model.ApiParagraphJsonAdapter

object ApiParagraphAdapterFactory : Function1<Moshi, ApiParagraphJsonAdapter> {
    override fun invoke(
        moshi: Moshi
    ): ApiParagraphJsonAdapter {
        return ApiParagraphJsonAdapter(moshi)
    }
}
