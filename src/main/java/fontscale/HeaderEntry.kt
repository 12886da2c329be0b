/*
 * Renders the group headers of the settings list. GroupHeader maps the item's header type to a
 * string resource and hands it to HeaderText, which draws a padded title above a divider.
 */
package fontscale

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.consent.TORR.StZ.R
import app.theme.OneTheme
import app.ui.compose.Divider
import app.ui.compose.OneText
import pushsettings.SettingsItem
import pushsettings.SettingsItem.GroupHeader.HeaderType

@Composable
fun HeaderText(text: String, modifier: Modifier) {
  // The fixed top and bottom padding comes first and the caller's modifier is chained after it
  // with then, so the caller's modifiers apply inside that spacing.
  Column(
      modifier = Modifier.padding(
        top = OneTheme.dimensions.space6,
        bottom = OneTheme.dimensions.space2).then(modifier),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
  ) {
    OneText(
      text = text,
      modifier = Modifier.padding(
        vertical = OneTheme.dimensions.space2),
      color = OneTheme.colors.title1,
      style = OneTheme.typography.title1,
    )
    Divider(
      color = OneTheme.colors.separator1)
  }
}

@Composable
fun GroupHeader(
  item: SettingsItem.GroupHeader,
  modifier: Modifier,
) {

  // Each header type selects its own title resource. Every branch passes the same modifier, so
  // headers differ only in their text.
  when (item.type) {
    HeaderType.HeaderGeneral -> HeaderText(
      text = stringResource(R.string.settings_group_user),
      modifier = modifier)

    HeaderType.HeaderDisplay -> HeaderText(
      text = stringResource(R.string.settings_group_appearance_and_notification),
      modifier = modifier)

    HeaderType.HeaderAbout -> HeaderText(
      text = stringResource(R.string.settings_group_support),
  modifier = modifier)

    HeaderType.HeaderDebug -> HeaderText(
      text = stringResource(R.string.settings_group_legal),
      modifier = modifier)

    HeaderType.HeaderSupport -> HeaderText(
      text = stringResource(R.string.settings_group_debug),
      modifier = modifier)

  }
}
