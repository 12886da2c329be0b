package app.stream

import app.article.Article
import app.model.Result
import kotlinx.coroutines.flow.Flow
import de.fenvatec.oneapp.news.feed.domain.entity.TeaserList
// Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": import news.teaser.model.Teaser

interface ItemStream {

    fun streamItems(areaKey: String, forceRefresh: Boolean) : Flow<Result<Article>>
    fun streamGroupedItems(article: String?, id: String, readArticleIds: List<String>): Flow<Result<TeaserList>>
}
