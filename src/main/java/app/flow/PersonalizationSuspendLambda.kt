/*
 * Marks the article as read through the saved-articles dependency when the state carries a
 * Maybe.Just value; any other state is ignored.
 */
package app.flow

import app.model.Maybe
import app.model.OneInclusiveState
import app.article.Article as SavableItem

internal class PersonalizationSuspendLambda(
    private val useCase: GetArticleUseCase,
) {
    suspend operator fun invoke(state: OneInclusiveState<SavableItem>) {
        if (state.data is Maybe.Just) {
            useCase.savedArticlesModule.markArticleRead(article = state.data.value)
        }
    }
}
