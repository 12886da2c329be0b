/*
 * Records a click on a recommended article by its id and its target id. Both are non-null and both
 * take part in equality and hashing, so only events that match on the pair compare equal.
 */
package app.analytics

class RecommendationArticleClickedEvent(articleId: String, articleTargetId: String) :
    AnalyticsEvent(EventType.RecommendationArticleClicked) {
    val articleId: String = articleId
    val articleTargetId: String = articleTargetId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecommendationArticleClickedEvent) return false
        if (articleId != other.articleId) return false
        if (articleTargetId != other.articleTargetId) return false
        return true
    }

    override fun hashCode(): Int {
        // Order matters here: the first id is multiplied by 31, so swapping articleId and
        // articleTargetId generally changes the hash.
        var result = articleId.hashCode()
        result = 31 * result + articleTargetId.hashCode()
        return result
    }

    override fun toString(): String {
        return "RecommendationArticleClicked(articleId=$articleId, articleTargetId=$articleTargetId)"
    }
}
