/*
 * Returns a composable lambda instead of emitting one, and the caller composes it later.
 */
package audioplayer.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.podcast.PlayerControls
import app.theme.LocalColors
import app.consent.TORR.StZ.R

/**
 * The when runs inside the lambda each time the returned content composes. PlayerStateStopped
 * draws ic_pause and every other state draws ic_play, at 48 dp and with the theme tint.
 */
fun PlayPauseIconContent(
    state: PlayerControls.PlayerState
): @Composable () -> Unit = {
    Icon(
        painter = when (state) {
            is PlayerControls.PlayerState.PlayerStateStopped -> painterResource(id = R.drawable.ic_pause)
            else -> painterResource(id = R.drawable.ic_play)
        },
        contentDescription = null,
        modifier = Modifier.size(48.dp),
        tint = LocalColors.current.audioPlayer2
    )
}
