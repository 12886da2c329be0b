/*
 * Exposes the ApiOfferPageJsonAdapter constructor as a function from Moshi, so every invocation
 * builds a new adapter.
 */
package app.di7

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.pay.impl.data.model.ApiOfferPageJsonAdapter

internal object ApiOfferPageJsonAdapterFactory: (Moshi) -> ApiOfferPageJsonAdapter {
    override fun invoke(param: Moshi): ApiOfferPageJsonAdapter {
        return ApiOfferPageJsonAdapter(param)
    }
}
