/*
 * Carries the article detail screen's navigation argument, compared by value, and rebuilds it from
 * a Bundle under the key "article_id".
 */
package news.articledetail

import android.os.Bundle
import androidx.navigation.NavArgs

class ArticleDetailFragmentArgs(
    val articleId: String = "0"
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArticleDetailFragmentArgs) return false

        // Equality and hashCode use only articleId, so two args for the same article are
        // interchangeable.
        return articleId == other.articleId
    }

    override fun hashCode(): Int {
        var result = articleId.hashCode()
        return result
    }

    override fun toString(): String {
        return "ArticleDetailFragmentArgs(articleId=$articleId)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ArticleDetailFragmentArgs {
            bundle.classLoader = ArticleDetailFragmentArgs::class.java.classLoader
            val articleId: String?
            if (bundle.containsKey("article_id")) {
                articleId = bundle.getString("article_id")
                if (articleId == null) {
                    throw IllegalArgumentException("Argument \"article_id\" is marked as non-null but was passed a null value.")
                }
            } else {
                articleId = "0"
            }
            return ArticleDetailFragmentArgs(articleId)
        }
    }

}
