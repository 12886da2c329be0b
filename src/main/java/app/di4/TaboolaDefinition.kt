/*
 * Koin definition that builds a PlayReviewProvider, imported as TaboolaSource, and returns it as
 * ReviewProvider, imported as LocalNewsRepository.
 */
package app.di4

import org.koin.android.ext.koin.androidContext
import app.review.ReviewProvider as LocalNewsRepository
import app.review.PlayReviewProvider as TaboolaSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TaboolaDefinition : Function2<Scope, ParametersHolder, LocalNewsRepository> {
    override fun invoke(
        viewModel: Scope,
        viewModelChildrenScope: ParametersHolder
    ): LocalNewsRepository {
        // androidContext() needs the Android context to have been registered when Koin was
        // started.
        return TaboolaSource(viewModel.androidContext(), viewModel.get())
    }
}
