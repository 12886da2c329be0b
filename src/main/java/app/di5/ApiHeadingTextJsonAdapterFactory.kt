/*
 * Exposes the ApiHeadingTextJsonAdapter constructor as a singleton (Moshi) -> adapter function
 * object.
 */
package app.di5

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.core.shared.data.model.ApiHeadingTextJsonAdapter

internal object ApiHeadingTextJsonAdapterFactory : (Moshi) -> ApiHeadingTextJsonAdapter {
    override fun invoke(moshi: Moshi): ApiHeadingTextJsonAdapter = ApiHeadingTextJsonAdapter(moshi)
}
