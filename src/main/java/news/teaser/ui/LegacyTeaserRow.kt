/*
 * Shows a teaser as a plain column of kicker and headline that navigates on tap, for lists outside
 * the teaser layouts.
 */
package news.teaser.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.analytics.Screen
import app.theme.OneTheme
import app.ui.compose.OneText
import navigation.NavigationModule
import news.teaser.model.Teaser
import androidx.compose.runtime.remember
import org.koin.core.context.GlobalContext
import targets.ReferenceToNavigation

/** A teaser in a list of views (the search results): its kicker and headline; a tap opens what it refers to. */
@Composable
fun LegacyTeaserRow(teaser: Teaser, docType: () -> Screen) {
    // The navigation module is looked up in Koin's global context once and kept across
    // recompositions by remember.
    val navigationModule = remember { GlobalContext.get().get<NavigationModule>() }
    // The click handler comes before the padding, so the padded area reacts to taps as well.
    Column(
        Modifier
            .fillMaxWidth()
            .clickable { navigationModule.navigate(ReferenceToNavigation.of(teaser.reference)) }
            .padding(OneTheme.dimensions.space5),
    ) {
        // Without a kicker only the headline is shown.
        teaser.kicker?.let { OneText(it, OneTheme.colors.kicker1, OneTheme.typography.kicker1) }
        OneText(teaser.headline, OneTheme.colors.title1, OneTheme.typography.headline1)
    }
}
