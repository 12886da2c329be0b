/*
 * Builds a fresh ApiTextJsonAdapter from the supplied Moshi each time it is invoked.
 */
package app.di5

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.core.shared.data.model.ApiTextJsonAdapter

internal class ApiTextAdapterFactory : (Moshi) -> ApiTextJsonAdapter {
    override fun invoke(moshi: Moshi): ApiTextJsonAdapter {
        return ApiTextJsonAdapter(moshi)
    }
}
