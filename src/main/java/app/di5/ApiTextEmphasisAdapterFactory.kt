/*
 * Creates a new ApiTextEmphasisJsonAdapter for the given Moshi on every call and keeps no state
 * between calls.
 */
package app.di5

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.core.shared.data.model.ApiTextEmphasisJsonAdapter

internal class ApiTextEmphasisAdapterFactory : (Moshi) -> ApiTextEmphasisJsonAdapter {
    override fun invoke(moshi: Moshi): ApiTextEmphasisJsonAdapter {
        return ApiTextEmphasisJsonAdapter(moshi)
    }
}
