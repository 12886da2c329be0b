/*
 * Records that a recommended article was shown, with its id and a single string of target ids.
 * Both fields take part in equality and hashing, so events that differ only in that string are
 * distinct.
 */
package app.analytics

class RecommendationArticleViewedEvent(articleId: String, articleTargetIds: String) :
    AnalyticsEvent(EventType.RecommendationArticleViewed) {
    val articleId: String = articleId
    /**
     * Kept as one String rather than a collection, so equality compares its text as a whole.
     */
    val articleTargetIds: String = articleTargetIds

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecommendationArticleViewedEvent) return false
        if (articleId != other.articleId) return false
        if (articleTargetIds != other.articleTargetIds) return false
        return true
    }

    override fun hashCode(): Int {
        var result = articleId.hashCode()
        result = 31 * result + articleTargetIds.hashCode()
        return result
    }

    override fun toString(): String {
        return "RecommendationArticleViewed(articleId=$articleId, articleTargetIds=$articleTargetIds)"
    }
}
