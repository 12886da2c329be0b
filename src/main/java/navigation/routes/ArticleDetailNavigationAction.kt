/*
 * Wraps a NavController and an ArticleTarget as a no-argument function that navigates with
 * ToArticleDirections built from the target's articleId.
 */
package navigation.routes

import androidx.navigation.NavController
import navigation.ToArticleDirections
import targets.ArticleTarget

class ArticleDetailNavigationAction(
    private val navController: NavController,
    private val target: ArticleTarget,
) : () -> Unit {
    override fun invoke() {
        navController.navigate(ToArticleDirections(target.articleId))
    }
}
