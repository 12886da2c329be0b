/*
 * Holds ready-made composable lambdas for the audio player. Three of them draw feed-source icons
 * from drawable resources. The fourth renders AudioPlayer with a fixed episode, the playing state
 * and handlers that do nothing. Each icon reads its tint from LocalColors when it is composed, so
 * it follows the current theme.
 */
package audioplayer.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.playback.PlaybackProgress
import app.podcast.PlaybackItem
import app.podcast.PlayerControls
import app.theme.LocalColors
import app.consent.TORR.StZ.R

object AudioPlayerComposables {

    /**
     * The icon is decorative because contentDescription is null. The spotify and google icons
     * below are built the same way.
     */
    val rssIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_rss),
            contentDescription = null,
            tint = LocalColors.current.audioPlayer2
        )
    }

    val spotifyIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_spotify),
            contentDescription = null,
            tint = LocalColors.current.audioPlayer2
        )
    }

    val googleIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_google),
            contentDescription = null,
            tint = LocalColors.current.audioPlayer2
        )
    }

    /**
     * Fills every AudioPlayer parameter with fixed data so the player can render on its own.
     * Progress is built from 5000 and 10000, and the onPlay, onPause and onSeek objects have
     * invoke bodies that do nothing.
     */
    val previewPlayer: @Composable () -> Unit = {
        AudioPlayer(
            episode = PlaybackItem.PodcastEpisode(
                episodeId = "",
                uri = "",
                episodeTitle = "Der Kanzlerplan der SPD",
                podcastTitle = "",
                artworkUrl = "https://images.example/400x/cover.png"
            ),
            state = PlayerControls.PlayerState.PlayerStatePlaying,
            progress = PlaybackProgress(5 * 1000L, 10 * 1000L),
            onPlay = EmptySeekAction,
            onPause = EmptyStopAction,
            onSeek = EmptyFloatCallback
        )
    }

}
