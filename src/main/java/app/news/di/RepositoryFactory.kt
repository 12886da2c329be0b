/*
 * A Koin definition that creates a new TeaserProvider on each call, ignoring both the scope and
 * the parameters.
 */
package app.news.di

import app.teaser.TeaserProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepositoryFactory : Function2<@ParameterName(name = "scope") Scope, @ParameterName(name = "p0") ParametersHolder, TeaserProvider> {
    override fun invoke(scope: Scope, p1: ParametersHolder): TeaserProvider = TeaserProvider()
}
