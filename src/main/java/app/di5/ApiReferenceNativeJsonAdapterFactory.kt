/*
 * Wraps the ApiReference_NativeJsonAdapter constructor as a singleton function, usable wherever a
 * (Moshi) -> adapter function is accepted.
 */
package app.di5

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.core.shared.data.model.ApiReference_NativeJsonAdapter

internal object ApiReferenceNativeJsonAdapterFactory : (Moshi) -> ApiReference_NativeJsonAdapter {
    override fun invoke(moshi: Moshi): ApiReference_NativeJsonAdapter =
        ApiReference_NativeJsonAdapter(moshi)
}
