/*
 * Turns one author-page request into a flow: it emits Idle first, waits until pausing is lifted,
 * calls AuthorApi, then emits exactly one Success or Failure.
 */
package author.remote

import app.flows.FlowProvider
import app.http.CacheControl
import app.http.Loader as ReloadableRetrofitProvider
import app.http.ErrorBodyParser.parseErrorBody
import app.model.Failure
import app.model.Idle
import app.model.Success
import app.model.Result
import app.pausing.awaitUnpausing
import de.fenvatec.oneapp.core.shared.domain.entity.NetworkException
import de.fenvatec.oneapp.core.shared.domain.entity.TechnicalException
import app.author.AuthorPage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RemoteAuthorDataSource(networkModule: ReloadableRetrofitProvider) : FlowProvider<AuthorPage, String> {
  /**
   * The API proxy is built once per data source, from the Retrofit instance that the loader
   * returns for a null argument.
   */
  private val authorApi = networkModule.load(null).create(AuthorApi::class.java)

  override fun createFlow(authorId: String, noCache: Boolean): Flow<Result<AuthorPage>> {
    return flow {
      emit(Idle)
      val result = try {
        awaitUnpausing()
        val authorPage = authorApi.getAuthorPage(if (noCache) CacheControl.NO_CACHE else CacheControl.DEFAULT, authorId)
        // A successful status with a null body still counts as a failure, so the non-null
        // assertion below cannot throw.
        if (authorPage.isSuccessful && authorPage.body() != null) {
          Success(AuthorPageMapper(authorPage.body()!!))
        } else {
          // The failure carries the HTTP status code and the parsed error body, or null when there
          // is no error body.
          Failure(NetworkException(authorPage.code(), authorPage.errorBody()?.let { parseErrorBody(it) }))
        }
      } catch (e: Exception) {
        // Exceptions thrown while waiting or during the call become a TechnicalException failure
        // instead of reaching the collector.
        Failure(TechnicalException(e))
      }

      emit(result)
    }
  }
}
