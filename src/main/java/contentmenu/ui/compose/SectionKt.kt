package contentmenu.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.OneTheme
import app.theme.defaultContentWidth
import app.ui.compose.OneText

@Composable
fun Section(name: String) {
    Column(
        modifier = defaultContentWidth(
            Modifier
                .defaultMinSize(minHeight = OneTheme.dimensions.minSectionHeight)
        )
            .padding(
                top = OneTheme.dimensions.outerSpacing,
                bottom = OneTheme.dimensions.innerSpacing,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        OneText(
            text = name,
            color = OneTheme.colors.sectionText,
            style = OneTheme.typography.sectionTitle,
            modifier = Modifier
                .padding(vertical = OneTheme.dimensions.innerSpacing)
        )

        Divider(
            color = OneTheme.colors.sectionText,
            thickness = 1.dp
        )
    }
}
