/*
 * A suspend function object reads the feedback URL from the BuildMetadata registered in Koin. It
 * then asks the article view model's navigation module to open that URL as an untrusted web
 * reference.
 */
package articledetail

import app.consent3.BuildMetadata
import app.model.Reference
import kotlinx.coroutines.CoroutineScope
import org.koin.core.context.GlobalContext
import targets.ReferenceToNavigation
import kotlin.coroutines.Continuation

/** Opens the app's feedback page (the build's feedback url) from the article screen's rating prompt. */
class OpenFeedbackCoroutine(
    private val viewModel: ArticleDetailViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // This throws if Koin has not been started or has no BuildMetadata definition.
        val feedbackUrl = GlobalContext.get().get<BuildMetadata>().feedbackUrl
        viewModel.navigationModule.navigate(
            ReferenceToNavigation.of(Reference.WebReference(href = feedbackUrl, isTrusted = false))
        )
    }
}
