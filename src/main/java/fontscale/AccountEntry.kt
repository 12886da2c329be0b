/*
 * Draws the account entry of the settings list as one clickable block. Item wraps a Column in a
 * full-width click box and passes the row and a login or logout label to the caller's callback.
 * LoginRow shows an icon, that label and, when logged in, the user name. NoticeRow adds an edit
 * notice below, for logged-in rows only. Item and LoginRow each pick the label from isLoggedIn in
 * the same way, so the two choices must be changed together.
 */
package fontscale

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.consent.TORR.StZ.R
import app.theme.OneTheme
import app.ui.compose.OneIcon
import app.ui.compose.OneText
import app.ui.compose.ClickBoxContainer.clickBoxContainer
import pushsettings.SettingsItem
import pushsettings.SettingsItem.SettingsRow.Account as AccountRow

@Composable
fun Item(
  item: AccountRow,
  onEntryClicked: (entry: SettingsItem, url: String) -> Any,
  modifier: Modifier
) {

  // A click reports the item together with its login or logout label.
  val url =
    if (item.isLoggedIn) {
      stringResource(R.string.settings_account_logout)
    } else {
      stringResource(R.string.settings_account_login)
    }

  // The caller's modifier goes to the inner Column, not to the click box, so any padding it adds
  // stays inside the full-width touch area.
  clickBoxContainer(
    modifier = Modifier.fillMaxWidth(),
    onClick = { onEntryClicked(item, url) }
  ) {
    Column(
      modifier = modifier,
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      LoginRow(item = item)
      if (item.isLoggedIn) {
        NoticeRow()
      }
    }
  }
}


@Composable
fun LoginRow(
  item: AccountRow,
) {
  Row(
    modifier =
      Modifier
        .defaultMinSize(minHeight = OneTheme.dimensions.minClickHeight)
        .padding(
          vertical = OneTheme.dimensions.space2,
        ),
    horizontalArrangement = Arrangement.Center,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    val loginOrLogout =
      if (item.isLoggedIn) {
        stringResource(R.string.settings_account_logout)
      } else {
        stringResource(R.string.settings_account_login)
      }

    OneIcon(
      painter = painterResource(R.drawable.shared_ic_account),
      contentDescription = loginOrLogout,
      tint = OneTheme.colors.menu1,
      modifier = Modifier.size(OneTheme.dimensions.space6).align(Alignment.CenterVertically),
    )

    OneText(
      modifier =
        Modifier.padding(start = OneTheme.dimensions.space4).align(Alignment.CenterVertically),
      text = loginOrLogout,
      color = OneTheme.colors.menu1,
      style = OneTheme.typography.menu1,
      maxLines = 1,
    )

    val userString =
      if (item.isLoggedIn) {
        // A user name part appears only when logged in and userName is neither null nor blank, so
        // null or "  " gives null and no third text. The leading space separates it from the
        // label.
        item.userName?.let { userName ->
          if (userName.isNotBlank()) {
            " " + stringResource(R.string.settings_account_user_name, userName)
          } else {
            null
          }
        }
      } else {
        null
      }

    if (userString != null) {
      OneText(
        text = userString,
        color = OneTheme.colors.menu1,
        style = OneTheme.typography.menu1,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
      )
    }
  }
}

@Composable
fun NoticeRow() {
  // The notice uses the secondary copy colour and the notice style. Its small top padding keeps it
  // close under the login row.
  OneText(
    text = stringResource(R.string.settings_account_edit_notice),
    color = OneTheme.colors.copy2,
    style = OneTheme.typography.notice1,
    modifier =
      Modifier.padding(
        top = OneTheme.dimensions.space1,
        bottom = OneTheme.dimensions.space2,
      ),
  )
}
