/*
 * Serves department pages by passing the department id straight to the repository's loadArticle
 * and returning its StateSource, with no caching or mapping here.
 */
package feed

import androidx.compose.runtime.internal.StabilityInferred
import app.model.StateSource
import app.source.ArticleSource
import content.pages.DepartmentPage
import news.common.data.ArticleRepository

@StabilityInferred(parameters = 0)
class DepartmentFeedProvider(
    val feedRepository: ArticleRepository
) : ArticleSource {

    override fun getDepartmentFeed(departmentId: String): StateSource<DepartmentPage> {
        return feedRepository.loadArticle(departmentId)
    }
}
