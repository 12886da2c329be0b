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
fun SettingsVersionEntry(item: SettingsItem.VersionRow, modifier: Modifier) {
    Column(
        modifier = Modifier
            .padding(top = OneTheme.dimens.spacingXLarge, bottom = OneTheme.dimens.spacingLarge)
            .then(modifier),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        OneText(
            stringResource(R.string.settings_version_title),
            OneTheme.colors.textSecondary,
            OneTheme.typography.caption,
        )
        OneText(item.version, OneTheme.colors.textSecondary, OneTheme.typography.caption)
    }
}
