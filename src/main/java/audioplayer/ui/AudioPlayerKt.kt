/*
 * Shows a podcast episode card with titles, optional artwork, a play/pause button, a seek slider,
 * a remaining-time label and a row of icon buttons. It also connects that card to a view model.
 * PodcastAudioPlayer gets a PodcastViewModel from Koin, collects its controls and episode flows,
 * and calls AudioPlayer only when the controls, their player state and the episode are all
 * non-null. AudioPlayer holds no state of its own: it draws what it is given and reports user
 * input through onPlay, onPause and onSeek. The wrapper binds these to the controls' play, pause
 * and seekToRelativePosition.
 */
package audioplayer.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.media.podcast.PodcastViewModel
import app.playback.PlaybackProgress
import app.podcast.PlaybackItem
import app.podcast.PlayerControls
import app.podcast.PodcastPlaceholder
import app.theme.OneRippleTheme
import app.theme.OneTheme
import app.ui.compose.OneImage
import app.ui.compose.OneText
import app.image.rememberImagePainterSource
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf
import kotlin.time.Duration.Companion.milliseconds

@Composable
public fun AudioPlayer(
    episode: PlaybackItem.PodcastEpisode,
    modifier: Modifier = Modifier,
    state: PlayerControls.PlayerState,
    progress: PlaybackProgress,
    onPlay: () -> Unit,
    onPause: () -> Unit,
    onSeek: (Float) -> Unit
): Unit = OneRippleTheme(color = OneTheme.colors.audioPlayer2) {
    Column(
        modifier = modifier
            .background(
                color = OneTheme.colors.audioPlayer7,
                shape = RoundedCornerShape(10.dp)
            )
            .padding(
                horizontal = OneTheme.dimensions.horizontalMargin,
                vertical = OneTheme.dimensions.spacingMedium
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // weight(1F) gives the title column whatever width the artwork leaves, so long titles
            // wrap instead of pushing the image out of the row.
            Column(
                modifier = Modifier.weight(1F),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                OneText(
                    text = episode.podcastTitle,
                    color = OneTheme.colors.audioPlayer1,
                    style = OneTheme.typography.breakingNews,
                    modifier = Modifier.fillMaxWidth()
                )
                Spacer(modifier = Modifier.height(OneTheme.dimensions.spacingSmall))
                OneText(
                    text = episode.episodeTitle,
                    color = OneTheme.colors.audioPlayer1,
                    style = OneTheme.typography.menu1,
                    modifier = Modifier.fillMaxWidth()
                )
            }
            // The artwork and its leading spacer are composed only when artworkUrl is non-null;
            // otherwise the titles take the full row width.
            episode.artworkUrl?.let {
                Spacer(Modifier.width(OneTheme.dimensions.paddingHorizontal))
                val painterSource = rememberImagePainterSource(it)
                OneImage(
                    painterSource,
                    null,
                    modifier = Modifier
                        .size(60.dp)
                        .clip(RoundedCornerShape(10.dp))
                )
            }
        }
        Spacer(Modifier
            .height(OneTheme.dimensions.spacingLarge))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(
                onClick = remember(state, onPause, onPlay) {
                    PlayPauseClickAction(
                        playerState = state,
                        onPlay = onPlay,
                        onStop = onPause
                    )
                },
                content = PlayPauseIconContent(
                    state = state
                )
            )
            Spacer(modifier = Modifier.width(OneTheme.dimensions.horizontalMargin))
            val thumbColor = OneTheme.colors.audioPlayer5
            val activeTrackColor = OneTheme.colors.audioPlayer4
            val inactiveTrackColor = OneTheme.colors.audioPlayer6
            val sliderColors = SliderDefaults.colors(
                thumbColor = thumbColor,
                activeTrackColor = activeTrackColor,
                inactiveTrackColor = inactiveTrackColor,
            )
            // Slider's default range is 0 to 1, so progress.fraction is used as is, and each drag
            // step passes the new fraction straight to onSeek.
            Slider(
                value = progress.fraction,
                onValueChange = { onSeek(it) },
                modifier = Modifier.weight(1F),
                colors = sliderColors,
            )
        }
        // Remaining time is the length minus the position, clamped to between 0 and the length;
        // for example, a position of 250000 in a 200000 ms episode gives -50000, which becomes 0.
        val counterDuration = (progress.lengthMs - progress.positionMs)
            .coerceIn(0L, progress.lengthMs)
            .milliseconds
        // Remaining time; days and hours are left out while they are zero
        val parts = counterDuration.toComponents { days, hours, minutes, seconds, _ ->
            listOfNotNull(
                days.takeIf { it != 0L },
                hours.takeIf { it != 0 },
                minutes,
                seconds
            )
        }
        // Only the first part is left unpadded. For example, [3, 5] becomes "-3:05", [1, 2, 3]
        // becomes "-1:02:03", and zero remaining gives [0, 0], which becomes "-0:00".
        val lengthText = parts
            .mapIndexed { index, value ->
                val format = if (index == 0) "%d" else "%02d"
                String.format(format, value)
            }
            .joinToString(
                separator = ":",
                prefix = "-"
            )
        // Aligned to the end of the outer Column, so the counter sits under the right end of the
        // slider row.
        OneText(
            text = lengthText,
            color = OneTheme.colors.audioPlayer3,
            style = OneTheme.typography.menu2,
            modifier = Modifier.align(Alignment.End)
        )
        Spacer(Modifier.height(OneTheme.dimensions.spacingLarge))
        // Arrangement.End together with fillMaxWidth pushes the three icon buttons to the right
        // edge of the card.
        Row(
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top,
            modifier = Modifier.fillMaxWidth()
        ) {
            IconButton(
                onClick = EmptyAction,
                content = AudioPlayerComposables.rssIcon,
            )
            IconButton(
                onClick = EmptyCallback,
                content = AudioPlayerComposables.spotifyIcon,
            )
            IconButton(
                onClick = EmptyListener,
                content = AudioPlayerComposables.googleIcon,
            )
        }
    }
}

@Composable
internal fun PodcastAudioPlayer(
    podcastPlaceholder: PodcastPlaceholder,
    modifier: Modifier = Modifier
) {
    // parametersOf hands the placeholder to Koin, which uses it when building this view model.
    val podcastVM: PodcastViewModel = getViewModel(
        parameters = { parametersOf(podcastPlaceholder) }
    )
    // Both flows carry nullable values, and nothing is composed while either one is still null.
    val podcastControls by podcastVM.podcastState.collectAsState()
    val episode by podcastVM.placeholderState.collectAsState()

    // The player state flow is collected only after the controls exist, so the card appears only
    // once controls and their state are both available.
    podcastControls?.state
        ?.collectAsState()
        ?.value
        ?.let { playerState ->
            val progress by podcastControls!!.progress.collectAsState()
            // A null episode returns from the let block, which skips the card until the episode
            // arrives, even if the controls are ready.
            AudioPlayer(
                episode = episode ?: return@let,
                state = playerState,
                progress = progress,
                onPlay = podcastControls!!::play,
                onPause = podcastControls!!::pause,
                onSeek = podcastControls!!::seekToRelativePosition,
                modifier = modifier
            )
        }
}
