/*
 * Builds an ApiHeaderJsonAdapter from the given Moshi instance, as a stateless one-argument
 * function object.
 */
package app.di4

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.news.article.impl.data.source.impl.model.ApiHeaderJsonAdapter

internal object ApiHeaderAdapterFactory : Function1<Moshi, ApiHeaderJsonAdapter> {
    override fun invoke(
        moshi: Moshi
    ): ApiHeaderJsonAdapter {
        return ApiHeaderJsonAdapter(moshi)
    }
}
