package author.remote

import app.flows.FlowProvider
import app.http.CacheControl
import app.http.ReloadableRetrofitProvider
import app.http.parseErrorBody
import app.model.Result
import app.pausing.awaitUnpausing
import de.fenvatec.oneapp.core.shared.domain.entity.NetworkException
import de.fenvatec.oneapp.core.shared.domain.entity.TechnicalException
import de.fenvatec.oneapp.oneapp.author.impl.domain.entity.AuthorPage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RemoteAuthorDataSource(networkModule: ReloadableRetrofitProvider) : FlowProvider<AuthorPage, String> {
  private val authorApi = networkModule.retrofit(null).create(AuthorApi::class.java)

  override fun createFlow(authorId: String, noCache: Boolean): Flow<Result<AuthorPage>> {
    return flow {
      emit(Result.Idle)
      val result = try {
        awaitUnpausing()
        val authorPage = authorApi.getAuthorPage(if (noCache) CacheControl.NO_CACHE else CacheControl.DEFAULT, authorId)
        if (authorPage.isSuccessful && authorPage.body() != null) {
          Result.Success(AuthorPageMapper(authorPage.body()!!))
        } else {
          Result.Failure(NetworkException(authorPage.code(), authorPage.errorBody()?.let { parseErrorBody(it) }))
        }
      } catch (e: Exception) {
        Result.Failure(TechnicalException(e))
      }

      emit(result)
    }
  }
}
