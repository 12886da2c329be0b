package news.repository

import app.consent3.AppMetadata
import app.consent3.Credentials
import app.consent3.Element
import app.consent3.Settings2
import app.consent3.SourcePoint
import app.consent3.StaticTracking
import app.consent3.Stores
import app.model.OneInclusiveState
import kotlinx.coroutines.flow.g_2

interface ArticleRepository {
    fun observeArticleState(): g_2<StaticTracking>
    fun observeArticleLoadState(): g_2<Stores>
    fun observeArticleResult(): g_2<OneInclusiveState<AppMetadata>>
    fun observeArticleMeta(): g_2<Settings2>
    fun observeArticleItems(): g_2<OneInclusiveState<List<Element>>>
    fun observeArticleAction(): g_2<Credentials>
    fun refreshArticles()
    fun observeArticleEvents(): g_2<SourcePoint>
}
