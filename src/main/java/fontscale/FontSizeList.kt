/*
 * Each row is composed by ArticleScreenContent, which receives the full item list, the shared
 * content lambda, the modifier and the flags. Content types come from ItemTypeLambda over the same
 * list, so rows of the same type can reuse one another's compositions.
 */
package fontscale

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import pushsettings.SettingsItem

/**
 * Adds one lazy list item for each settings item.
 */
public class FontSizeList(
  private val items: List<SettingsItem>,
  private val content: (SettingsItem, String) -> Any,
  private val modifier: Modifier,
  private val flags: Int
) : Function1<LazyListScope, Unit>  {
  public override fun invoke(scope: LazyListScope) {
    val size = items.size
    val contentType = ItemTypeLambda(ItemTypeKey, items)
    // A null key leaves items keyed by position, so reordering the list does not carry item state
    // along. The cast gives the wrapped block the item-content type that items expects.
    scope.items(size, null, contentType, composableLambdaInstance(-632812321,
        true, ArticleScreenContent(items, content, modifier, flags)) as @Composable LazyItemScope.(Int) -> Unit)
  }
}
