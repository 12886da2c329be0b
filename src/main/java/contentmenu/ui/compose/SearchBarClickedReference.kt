package contentmenu.ui.compose

import app.navigation.FeedbackDismissAction
import app.contentmenu.ContentMenuViewModel

internal class SearchBarClickedReference(private val receiver: ContentMenuViewModel) : () -> Unit {

    override fun invoke() {
        receiver.navigationModule.navigate(FeedbackDismissAction)
    }
}
