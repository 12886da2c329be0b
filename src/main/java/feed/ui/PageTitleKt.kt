/*
 * Renders a page intro as an optional title row, an optional subtitle and a closing divider, with
 * a help dialog. One remembered flag controls the dialog. Clicking the help icon sets the flag to
 * true, and confirming or dismissing sets it back to false. Recomposition then passes the new
 * value to the dialog as visible. Both the dialog and the icon appear only when pageIntro.popOver
 * is non-null.
 */
package feed.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.UiComposable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import app.theme.OneTheme
import app.ui.compose.OneAlertDialog
import app.ui.compose.OneIcon
import app.ui.compose.OneText
import app.consent.TORR.StZ.R
import app.page.IntroLink as Page
import app.page.PageIntro

/**
 * The modifier parameter is applied only to the outer Column. Inner elements start from a fresh
 * Modifier.
 */
@Composable
@UiComposable
public fun PageTitle(
  pageIntro: PageIntro,
  modifier: Modifier = Modifier,
) {
  // The flag starts false, so the dialog is hidden at first, and remember keeps its value across
  // recompositions.
  val showHelpState: MutableState<Boolean> = remember { mutableStateOf(false) }
  val page: Page? = pageIntro.popOver
  // When popOver is null, no dialog is composed and the icon below is skipped, so nothing can set
  // the flag to true.
  if (page != null) {
    val linkText: String = page.text
    val linkTitle: String = page.headline
    val showHelp: Boolean = showHelpState.value
    // The dialog is composed even while hidden, with visibility taken from the flag. Confirm and
    // dismiss both just close it.
    OneAlertDialog(linkTitle, linkText, visible = showHelp, onConfirm = { showHelpState.value = false }, onDismiss = { showHelpState.value = false })
  }
  Column(modifier = modifier.fillMaxWidth().padding(top = OneTheme.dimensions.spacingLarge)) {
    val text: String? = pageIntro.title
    // The help icon sits inside this row, so a null title hides the icon as well, even when
    // popOver is set.
    if (text != null) {
      Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // weight(1f, false) lets the title take at most the width that is left, without stretching
        // to fill it, so the icon stays beside the text.
        OneText(text = text, color = OneTheme.colors.headline1, style = OneTheme.typography.title1, modifier = Modifier.weight(1f, false))
        if (page != null) {
          Spacer(modifier = Modifier.width(OneTheme.dimensions.spacingMedium))
          val painter: Painter = painterResource(R.drawable.shared_ic_help)
          OneIcon(painter = painter, contentDescription = null, modifier = Modifier.clickable { showHelpState.value = true }, tint = OneTheme.colors.icon1)
        }
      }
    }
    // The title row appears for any non-null title, but the gap checks for blank text. A title of
    // "  " therefore shows a row, and the subtitle follows it with no gap.
    val subtitle: String? = pageIntro.description
    if (subtitle != null) {
      // The gap is only needed below a visible title
      if (!text.isNullOrBlank()) {
        Spacer(modifier = Modifier.height(OneTheme.dimensions.spacingSmall))
      }
      OneText(text = subtitle, color = OneTheme.colors.copy1, style = OneTheme.typography.copy1)
    }
    // The divider is drawn on every call, even when both title and subtitle are null.
    Divider(modifier = Modifier.padding(top = OneTheme.dimensions.spacingLarge, bottom = OneTheme.dimensions.spacingTiny), color = OneTheme.colors.separator1)
  }
}
