/*
 * Turns a Moshi instance into a new ApiTextBulletPointsJsonAdapter. Each invocation constructs a
 * separate adapter, and nothing is cached.
 */
package app.di5

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.core.shared.data.model.ApiTextBulletPointsJsonAdapter

internal class ApiTextBulletPointsAdapterFactory : (Moshi) -> ApiTextBulletPointsJsonAdapter {
    override fun invoke(moshi: Moshi): ApiTextBulletPointsJsonAdapter {
        return ApiTextBulletPointsJsonAdapter(moshi)
    }
}
