/*
 * A Koin view model factory that ignores its parameters and builds TeaserViewModelImpl from three
 * dependencies resolved in the scope. Each dependency is resolved with no qualifier and no
 * parameters.
 */
package app.news.di

import app.teaser.TeaserViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import author.repository.AuthorRepository
import navigation.NavigationModule
import tracking.TrackingModule

internal object NewsViewModelFactory : Function2<@ParameterName(name = "scope") Scope, @ParameterName(name = "p0") ParametersHolder, TeaserViewModelImpl> {
    override fun invoke(scope: Scope, p1: ParametersHolder): TeaserViewModelImpl = TeaserViewModelImpl(
            scope.get<AuthorRepository>(null, null),
            scope.get<NavigationModule>(null, null),
            scope.get<TrackingModule>(null, null)
    )
}
