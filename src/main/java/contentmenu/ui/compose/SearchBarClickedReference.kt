/*
 * Forwards a search bar click to the view model's navigation module as a SearchClickIntent.
 */
package contentmenu.ui.compose

import navigation.SearchClickIntent
import app.contentmenu.ContentMenuViewModel

internal class SearchBarClickedReference(private val receiver: ContentMenuViewModel) : () -> Unit {

    override fun invoke() {
        receiver.navigationModule.navigate(SearchClickIntent)
    }
}
