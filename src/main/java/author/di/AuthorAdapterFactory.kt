/*
 * Function object that creates an ApiAuthorJsonAdapter from the Moshi instance passed to invoke.
 */
package author.di

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.oneapp.author.impl.data.source.model.ApiAuthorJsonAdapter

internal object AuthorAdapterFactory : (Moshi) -> ApiAuthorJsonAdapter {
    override fun invoke(moshiInstance: Moshi): ApiAuthorJsonAdapter {
        return ApiAuthorJsonAdapter(moshiInstance)
    }
}
