/*
 * Turns the remote provider's load states for an author's page into Kotlin Results, passing the
 * author id and the no-cache flag through.
 */
package author

import app.author.AuthorPage
import app.flows.FlowProvider
import app.model.Failure
import app.model.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import news.authorarticles.AuthorArticlesModule

/** An author's page from [remote]: each load's outcome, its start left out. */
class AuthorRepositoryImpl(private val remote: FlowProvider<AuthorPage, String>) : AuthorArticlesModule {
    override fun observeArticles(authorId: String, noCache: Boolean): Flow<Result<AuthorPage>> =
        remote.createFlow(authorId, noCache).mapNotNull {
            // States other than Success or Failure map to null, and mapNotNull drops them without
            // emitting.
            when (it) {
                is Success -> Result.success(it.data)
                is Failure -> Result.failure(it.throwable)
                else -> null
            }
        }
}
