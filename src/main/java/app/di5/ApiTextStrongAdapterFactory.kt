/*
 * Produces a new ApiTextStrongJsonAdapter from the given Moshi each time, holding nothing between
 * invocations.
 */
package app.di5

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.core.shared.data.model.ApiTextStrongJsonAdapter

internal class ApiTextStrongAdapterFactory : (Moshi) -> ApiTextStrongJsonAdapter {
    override operator fun invoke(moshi: Moshi): ApiTextStrongJsonAdapter {
        return ApiTextStrongJsonAdapter(moshi)
    }
}
