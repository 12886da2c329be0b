/*
 * Opens the privacy policy taken from the article metadata, choosing an in-app activity target for
 * web references and the generic reference mapping for all others.
 */
package app.article.state

import app.model.ContentContainer
import app.model.Reference
import targets.NavigateToActivityTarget
import targets.ReferenceToNavigation
import kotlinx.coroutines.flow.first

class PrivacyPolicyAction(
    private val viewModel: BaseFeedViewModel<*>,
    private val url: String
) {

    suspend operator fun invoke() {
        // first() waits for the first metadata value and then stops collecting, so later changes
        // do not affect this navigation.
        val reference =
            viewModel.configModule.observeArticleMeta().first().privacy
        val target = if (reference is Reference.WebReference) {
            // The action's own url goes in the second argument next to the reference's href,
            // redirect URL and trust flag; the last argument is fixed to false.
            NavigateToActivityTarget(
                reference.href,
                url,
                reference.redirectUrl,
                reference.isTrusted,
                false
            )
        } else {
            ReferenceToNavigation.of(reference)
        }
        viewModel.navigationModule.navigate(target)
    }
}
