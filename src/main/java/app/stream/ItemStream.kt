package app.stream

import app.article.Article
import app.model.Result
import kotlinx.coroutines.flow.Flow
// Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": import kotlinx.coroutines.flow.b1_2
// Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": import news.teaser.model.Teaser

interface ItemStream {

    fun streamItems(areaKey: String, forceRefresh: Boolean) : Flow<Result<Article>>
    // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": fun streamGroupedItems(location: String, key: String, data: PListing<Teaser>): b1_2<PListing<Teaser>>
}
