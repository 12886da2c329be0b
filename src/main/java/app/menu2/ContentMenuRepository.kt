/*
 * Presents the article repository's observed element-list states as a ContentMenu state flow for
 * the author network component contract.
 */
package app.menu2

import androidx.compose.runtime.internal.StabilityInferred
import app.menu3.ContentMenu
import app.model.OneInclusiveState
import news.repository.ArticleRepository
import kotlinx.coroutines.flow.Flow
import network.AuthorNetworkComponent

@StabilityInferred(0)
internal class ContentMenuRepository(
    private val configModule : ArticleRepository
) : AuthorNetworkComponent {
    
    /**
     * Each read of this property calls observeArticleItems and builds a new ContentMenuFlow.
     */
    override val authorApi: Flow<OneInclusiveState<ContentMenu>>
        get() = ContentMenuFlow(configModule.observeArticleItems())
    
}
