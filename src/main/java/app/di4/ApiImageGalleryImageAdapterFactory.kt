/*
 * Builds an ApiImageGalleryImageJsonAdapter from the given Moshi instance, as a public, stateless
 * one-argument function object.
 */
package app.di4

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.news.article.impl.data.source.impl.model.ApiImageGalleryImageJsonAdapter

object ApiImageGalleryImageAdapterFactory : Function1<Moshi, ApiImageGalleryImageJsonAdapter> {
    override fun invoke(
        moshi: Moshi
    ): ApiImageGalleryImageJsonAdapter {
        return ApiImageGalleryImageJsonAdapter(moshi)
    }
}
