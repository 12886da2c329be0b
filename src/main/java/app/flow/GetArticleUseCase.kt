/*
 * Holds the repository, saved-article and consent dependencies that this package's flow helpers
 * reach through it, plus the result type they emit.
 */
package app.flow

import app.article.Article
import app.consent2.ConsentManager
import app.data.DataSource
import app.model.Maybe
import app.model.OneInclusiveState
import author.repository.AuthorRepository
import app.model.Content as ConfigModuleImpl
import kotlinx.coroutines.flow.flowOf as j

class GetArticleUseCase(
    val articleRepository: DataSource,
    val savedArticlesModule: AuthorRepository,
    val consentModule: ConsentManager,
) {
    /**
     * consentedVendors is empty unless the consent event was Provided.
     */
    data class ArticleWithBookmarkAndConsent(
        val article: Article,
        val isBookmarked: Boolean,
        val consentedVendors: Set<String>,
    )

    companion object {
        // Used when no personalized recommendation has to be loaded
        val emptyFlow = j(
            OneInclusiveState<ConfigModuleImpl?>(Maybe.Nothing, Maybe.Nothing, false)
        )
    }
}
