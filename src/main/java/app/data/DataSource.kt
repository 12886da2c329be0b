package app.data

import app.article.Article
// Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": import app.flow.ArticleIdsForPersonalizationRef
import app.model.ReplayStateHolder
// Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": import app.stream.DataFlow

interface DataSource {
    // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": fun streamData(type: String?, id: String?, articleIds: ArticleIdsForPersonalizationRef): DataFlow

    fun loadRecord(id: String?): ReplayStateHolder<Article>
}
