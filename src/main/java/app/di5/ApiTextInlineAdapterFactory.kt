/*
 * Wraps ApiTextInlineJsonAdapter construction as a function of Moshi, returning a new adapter per
 * invocation.
 */
package app.di5

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.core.shared.data.model.ApiTextInlineJsonAdapter

internal class ApiTextInlineAdapterFactory : (Moshi) -> ApiTextInlineJsonAdapter {
    override operator fun invoke(moshi: Moshi): ApiTextInlineJsonAdapter {
        return ApiTextInlineJsonAdapter(moshi)
    }
}
