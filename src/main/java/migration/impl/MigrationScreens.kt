/*
 * Draws the migration screen. MigrationScreen collects the view model's state under the app theme
 * and hands each value to MigrationContent. MigrationContent stacks a logo and a migrating
 * message. Only while the state is Ongoing does it add a percentage text and a linear progress
 * bar, both fixed at zero.
 */
package migration.impl

import app.theme.OneTheme
import app.theme.OneThemeWithDefaults
import app.theme.defaultContentWidth
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.consent.TORR.StZ.R
import news.progress.ProgressHandler.ProgressState

@Composable
internal fun MigrationScreen(viewModel: MigrationViewModel) {
    OneThemeWithDefaults {
        // Each new state triggers recomposition. Because the source is a StateFlow, the first
        // frame uses its current value, which is Idle until the handler emits.
        val migrationState by viewModel.state.collectAsState()
        MigrationContent(migrationState)
    }
}

@Composable
fun MigrationContent(migrationState: ProgressState) {
    // IntrinsicSize.Max sizes the column to its widest child's maximum intrinsic width, so the
    // centred children line up against each other.
    Column(
        modifier = Modifier.width(IntrinsicSize.Max),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription keeps the logo out of accessibility announcements.
        Image(painter = painterResource(id = R.drawable.shared_appbar_logo), contentDescription = null, modifier = Modifier.defaultContentWidth())

        Spacer(Modifier.height(OneTheme.dimensions.space6))

        Text(
            stringResource(id = R.string.text_content_is_migrating),
            modifier = Modifier.defaultContentWidth(),
            style = OneTheme.typography.copy1,
            textAlign = TextAlign.Center,
            color = OneTheme.colors.copy1
        )

        Spacer(Modifier.height(OneTheme.dimensions.space4))
        // Other states, such as Idle or Completed, show only the logo and the message.
        if (migrationState is ProgressState.Ongoing) {
            // The progress shown is always zero.
            Text(
                stringResource(id = R.string.progress_in_perc, (100 * 0f).toInt().toString()),
                modifier = Modifier.defaultContentWidth(),
                style = OneTheme.typography.copy1,
                textAlign = TextAlign.Center,
                color = OneTheme.colors.copy1
            )
            Spacer(Modifier.height(OneTheme.dimensions.space2))
            LinearProgressIndicator(progress = 0f, modifier = Modifier.defaultContentWidth())
        }
    }
}
