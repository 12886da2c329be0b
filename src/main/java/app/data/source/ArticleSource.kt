package app.data.source

import app.podcast.PlayerControls
import app.podcast.PlaybackItem
import kotlinx.coroutines.flow.a1_2

interface ArticleSource {
    fun observeArticles(): a1_2<*>
    fun getArticle(command: PlaybackItem): PlayerControls?
}
