/*
 * A singleton that builds a new ApiReference_WebJsonAdapter from the given Moshi on each
 * invocation.
 */
package app.di5

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.core.shared.data.model.ApiReference_WebJsonAdapter

internal object ApiReferenceWebAdapterFactory : (Moshi) -> ApiReference_WebJsonAdapter {
    override fun invoke(moshi: Moshi): ApiReference_WebJsonAdapter {
        return ApiReference_WebJsonAdapter(moshi)
    }
}
