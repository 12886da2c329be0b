/*
 * Composable restart block that calls SettingsList again with the items, modifier, content and
 * flags captured when it was created.
 */
package fontscale

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import pushsettings.SettingsItem

public class FontSizeContentLambda(
  private val items: List<SettingsItem>,
  private val modifier: Modifier,
  private val content: (SettingsItem, String) -> Any,
  private val flags: Int,
  private val defaultFlags: Int
) : Function2<Composer, Int, Unit>  {
  public override fun invoke(composer: Composer, changedFlags: Int) {
    // Only the captured flags are passed on, with their lowest bit set; the changedFlags argument
    // is ignored.
    val changed = flags or 1
    SettingsList(items, modifier, content, composer, changed, defaultFlags)
  }
}
