/*
 * Wraps a NavController and a TopicTarget as a no-argument function that navigates with ToTopic
 * built from the target's topicId.
 */
package navigation.routes

import androidx.navigation.NavController
import app.navigation.args.ToTopic
import targets.TopicTarget

class TopicNavigationAction(
    private val navController: NavController,
    private val target: TopicTarget,
) : () -> Unit {
    override fun invoke() {
        navController.navigate(ToTopic(target.topicId))
    }
}
