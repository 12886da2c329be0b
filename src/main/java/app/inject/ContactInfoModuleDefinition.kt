/*
 * Registers a Koin singleton under the qualifier "ivw" that builds a ContactInfoModule.
 * ContactInfoModuleDefinition is applied to a Module and passes its ModuleScope to
 * ContactInfoModuleFactory, which Koin invokes with the resolving scope to get the Android context
 * and the ArticleRepository.
 */
package app.inject

import tracking.RemoteConfigClient
import app.ivw.ContactInfoModule
import org.koin.core.qualifier.named as hs0d
import news.repository.ArticleRepository
import org.koin.core.scope.Scope as h_2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.module.Module
import org.koin.android.ext.koin.androidContext

class ContactInfoModuleFactory(
	private val moduleScope: ContactInfoModule.ModuleScope
) : (h_2, ParametersHolder) -> ContactInfoModule {

	override fun invoke(scope: h_2, parameters: ParametersHolder): ContactInfoModule {
		val context = scope.androidContext()
		// Resolved with no qualifier and no parameters, so an unqualified ArticleRepository must
		// already be registered or resolution fails.
		val configModule: ArticleRepository = scope.get(ArticleRepository::class, null, null)
		return ContactInfoModule(context, moduleScope, configModule)
	}
}

class ContactInfoModuleDefinition(
	private val moduleScope: ContactInfoModule.ModuleScope
) : (Module) -> Unit {

	override fun invoke(module: Module) {
		val qualifier = hs0d("ivw")
		val definition = ContactInfoModuleFactory(moduleScope)
		// Modules created at start get the factory registered for eager creation (Koin's single does)
		module.single<RemoteConfigClient>(qualifier, definition = definition)
	}
}
