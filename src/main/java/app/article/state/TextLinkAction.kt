/*
 * Acts as a suspend function of a CoroutineScope that navigates to the text link's reference. The
 * scope argument is not used.
 */
package app.article.state

import app.model.ContentContainer
import app.model.TextLink
import kotlinx.coroutines.CoroutineScope
import targets.ReferenceToNavigation

class TextLinkAction(
    private val viewModel: BaseFeedViewModel<*>,
    private val link: TextLink
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.navigationModule
            .navigate(ReferenceToNavigation.of(link.reference))
    }
}
