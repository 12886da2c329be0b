/*
 * Function object that creates an ApiAuthorPageJsonAdapter from the Moshi instance passed to
 * invoke.
 */
package author.di

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.oneapp.author.impl.data.source.model.ApiAuthorPageJsonAdapter

internal object AuthorPageAdapterFactory : (Moshi) -> ApiAuthorPageJsonAdapter {
    override fun invoke(moshi: Moshi): ApiAuthorPageJsonAdapter {
        return ApiAuthorPageJsonAdapter(moshi)
    }
}
