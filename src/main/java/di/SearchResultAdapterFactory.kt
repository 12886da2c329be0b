/*
 * Builds an ApiSearchResultJsonAdapter from the Moshi instance it is given; unlike the Koin
 * definitions here, it takes no scope.
 */
package di

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.oneapp.search.impl.data.source.model.ApiSearchResultJsonAdapter

internal object SearchResultAdapterFactory : Function1<Moshi, ApiSearchResultJsonAdapter> {
  override fun invoke(moshi: Moshi): ApiSearchResultJsonAdapter = ApiSearchResultJsonAdapter(moshi)
}
