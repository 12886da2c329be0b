/*
 * Adapts an ArticleDetailViewModel into a (Reference) -> Unit callback that converts each
 * reference with ReferenceToNavigation.of and passes the result to the view model's navigation
 * module.
 */
package app.rating.ui

import targets.ReferenceToNavigation
import app.model.Reference
import articledetail.ArticleDetailViewModel

public class OpenReferenceAdapter(
    viewModel: ArticleDetailViewModel,
) : Function1<Reference, Unit> {
    private val receiver: Any

    init {
        this.receiver = viewModel
    }

    public override operator fun invoke(reference: Reference) {
        (this.receiver as ArticleDetailViewModel).navigationModule.navigate(ReferenceToNavigation.of(reference))
    }
}
