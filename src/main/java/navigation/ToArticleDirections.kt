/*
 * Navigation directions to an article screen, carrying the article ID as a string argument.
 */
package navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import app.consent.TORR.StZ.R

data class ToArticleDirections (val articleId: String) : NavDirections {

    /**
     * The no-argument constructor defaults articleId to "0".
     */
    constructor() : this("0")


    override val actionId: Int = R.id.to_article

    override val arguments: Bundle
        get() {
            // A fresh Bundle is built on each access, storing the ID under "article_id".
            val result = Bundle()
            result.putString("article_id", this.articleId)
            return result
        }

    override fun toString(): String = "ToArticle(articleId=$articleId)"
}
