package news.article.remote

import de.fenvatec.oneapp.news.article.domain.entity.Article
import de.fenvatec.oneapp.news.article.impl.data.source.impl.model.ApiArticle

object ArticleToDomain : (ApiArticle) -> Article {

    override fun invoke(article: ApiArticle): Article {
        return article.toDomain()
    }
}
