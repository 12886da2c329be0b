/*
 * Retry action for an error state that asks the view model's config module to refresh articles.
 */
package contentmenu.ui.compose

import app.contentmenu.ContentMenuViewModel

internal class ReloadOnErrorReference(private val receiver: ContentMenuViewModel) : () -> Unit {

    override fun invoke() {
        receiver.configModule.refreshArticles()
    }
}
