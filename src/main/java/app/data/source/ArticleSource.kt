/*
 * Declares a source that streams a nullable player-controls state and looks one up for a playback
 * item.
 */
package app.data.source

import app.podcast.PlayerControls
import app.podcast.PlaybackItem
import kotlinx.coroutines.flow.StateFlow

interface ArticleSource {
    fun observeArticles(): StateFlow<PlayerControls?>
    fun getArticle(command: PlaybackItem): PlayerControls?
}
