/*
 * Builds an ApiImageGalleryJsonAdapter from the given Moshi instance; unlike the internal
 * factories here, this object is public.
 */
package app.di4

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.news.article.impl.data.source.impl.model.ApiImageGalleryJsonAdapter

object ApiImageGalleryAdapterFactory : Function1<Moshi, ApiImageGalleryJsonAdapter> {
    override fun invoke(
        moshi: Moshi
    ): ApiImageGalleryJsonAdapter {
        return ApiImageGalleryJsonAdapter(moshi)
    }
}
