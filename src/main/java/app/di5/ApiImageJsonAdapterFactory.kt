/*
 * Exposes the ApiImageJsonAdapter constructor as a singleton function taking a Moshi instance.
 */
package app.di5

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.core.shared.data.model.ApiImageJsonAdapter

internal object ApiImageJsonAdapterFactory : (Moshi) -> ApiImageJsonAdapter {
    override fun invoke(moshi: Moshi): ApiImageJsonAdapter = ApiImageJsonAdapter(moshi)
}
