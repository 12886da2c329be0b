/*
 * Records a click on the brand recommendation for one article. The article id alone decides
 * equality and the hash, so clicks on the same article compare equal.
 */
package app.analytics

class RecommendationMyBrandClickedEvent(articleId: String) :
    AnalyticsEvent(EventType.RecommendationMyBrandClicked) {
    val articleId: String = articleId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecommendationMyBrandClickedEvent) return false
        if (articleId != other.articleId) return false
        return true
    }

    override fun hashCode(): Int {
        return articleId.hashCode()
    }

    override fun toString(): String {
        return "RecommendationMyBrandClicked(articleId=$articleId)"
    }
}
