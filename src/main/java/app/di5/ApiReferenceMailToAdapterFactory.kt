/*
 * Creates a new ApiReference_MailToJsonAdapter from the given Moshi. As an object, one shared
 * factory instance serves every call.
 */
package app.di5

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.core.shared.data.model.ApiReference_MailToJsonAdapter

internal object ApiReferenceMailToAdapterFactory : (Moshi) -> ApiReference_MailToJsonAdapter {
    override operator fun invoke(moshi: Moshi): ApiReference_MailToJsonAdapter {
        return ApiReference_MailToJsonAdapter(moshi)
    }
}
