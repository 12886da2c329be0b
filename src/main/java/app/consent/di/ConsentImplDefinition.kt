/*
 * Builds the SourcePointController for Koin by resolving an Application, an ArticleRepository and
 * an ActivityProvider from the calling scope. A failure to resolve the Application is rethrown as
 * MissingAndroidContextException, while failures in the other two lookups propagate unchanged.
 */
package app.consent.di

import activity.ActivityProvider
import android.app.Application
import de.fenvatec.oneapp.oneapp.consent.impl.SourcePointController
import news.repository.ArticleRepository
import org.koin.android.error.MissingAndroidContextException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ConsentImplDefinition : Function2<Scope, ParametersHolder, SourcePointController> {
    companion object {
        /**
         * Shared instance that module declarations pass as the definition.
         */
        val instance = ConsentImplDefinition()
    }

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SourcePointController {
        var application: Application
        try {
            application = scope.get()
        } catch (e: Exception) {
            throw MissingAndroidContextException(
                "Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration."
            )
        }
        var articleRepository: ArticleRepository = scope.get()
        var activityProvider: ActivityProvider = scope.get()
        return SourcePointController(application, articleRepository, activityProvider)
    }
}
