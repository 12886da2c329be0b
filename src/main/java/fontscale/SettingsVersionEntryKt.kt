/*
 * Shows the app version as a centered pair of lines: a fixed label from resources above the item's
 * version name.
 */
package fontscale

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.OneTheme
import app.ui.compose.OneText
import app.consent.TORR.StZ.R
import pushsettings.SettingsItem

@Composable
fun SettingsVersionEntry(item: SettingsItem.Version, modifier: Modifier) {
    // The padding precedes the caller's modifier, so it wraps outside whatever the caller adds.
    Column(
        modifier = Modifier
            .padding(top = OneTheme.dimensions.space7, bottom = OneTheme.dimensions.space6)
            .then(modifier),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        OneText(
            stringResource(R.string.settings_version_title),
            OneTheme.colors.copy2,
            OneTheme.typography.notice1,
        )
        // The version name is shown as given, styled like the label.
        OneText(item.versionName, OneTheme.colors.copy2, OneTheme.typography.notice1)
    }
}
