/*
 * Holds one lazy-list item lambda that draws only a vertical spacer with the theme's space7
 * height. It can be used as a fixed gap between list entries.
 */
package settingsmenu.push

import app.theme.OneTheme
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object PushScreenComposables {
    val itemLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(OneTheme.dimensions.space7))
    }
}
