/*
 * Navigation directions for the to_topic action, putting the topic id in a fresh Bundle under
 * "topic_id".
 */
package app.navigation.args

import android.os.Bundle
import androidx.navigation.NavDirections
import app.consent.TORR.StZ.R

data class ToTopic(val topicId: String) : NavDirections {
    override val actionId: Int = R.id.to_topic
    override val arguments: Bundle
        get() = Bundle().apply {
            putString("topic_id", topicId)
        }
}
