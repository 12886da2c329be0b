/*
 * Constructs an ApiTextPhoneJsonAdapter from the passed Moshi. The factory holds no state, so
 * calls are independent.
 */
package app.di5

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.core.shared.data.model.ApiTextPhoneJsonAdapter

internal class ApiTextPhoneAdapterFactory : (Moshi) -> ApiTextPhoneJsonAdapter {
    override operator fun invoke(moshi: Moshi): ApiTextPhoneJsonAdapter {
        return ApiTextPhoneJsonAdapter(moshi)
    }
}
