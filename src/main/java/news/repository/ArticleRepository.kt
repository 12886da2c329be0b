/*
 * Declares the article data contract as a set of observable flows plus one refresh trigger.
 * Callers collect the flows and call refreshArticles to request new data.
 */
package news.repository

import app.consent3.AppMetadata
import app.consent3.Credentials
import app.consent3.Element
import app.consent3.Settings
import app.consent3.SourcePoint
import app.consent3.StaticTracking
import app.consent3.Stores
import app.model.OneInclusiveState
import kotlinx.coroutines.flow.Flow

interface ArticleRepository {
    /**
     * This flow may emit null.
     */
    fun observeArticleState(): Flow<StaticTracking?>
    fun observeArticleLoadState(): Flow<Stores>
    fun observeArticleResult(): Flow<OneInclusiveState<AppMetadata>>
    fun observeArticleMeta(): Flow<Settings>
    fun observeArticleItems(): Flow<OneInclusiveState<List<Element>>>
    fun observeArticleAction(): Flow<Credentials>
    fun refreshArticles()
    fun observeArticleEvents(): Flow<SourcePoint>
}
