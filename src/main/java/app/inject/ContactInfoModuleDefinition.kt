package app.inject

import app.client.RemoteConfigClient
import app.ivw.ContactInfoModule
import com.google.android.gms.internal.ads.hs0
import news.repository.ArticleRepository
import sn.h_2

class ContactInfoModuleFactory(
	private val moduleScope: ContactInfoModule.ModuleScope
) : (h_2, pn.a_2) -> ContactInfoModule {

	override fun invoke(scope: h_2, parameters: pn.a_2): ContactInfoModule {
		val context = com.taboola.android.utils.a_2.b(scope)
		val configModule: ArticleRepository = scope.a(null, ArticleRepository::class, null)
		return ContactInfoModule(context, moduleScope, configModule)
	}
}

class ContactInfoModuleDefinition(
	private val moduleScope: ContactInfoModule.ModuleScope
) : (on.a_2) -> Unit {

	override fun invoke(module: on.a_2) {
		val qualifier = hs0.d("ivw")
		val definition = ContactInfoModuleFactory(moduleScope)
		val factory = ca.a_2.a(
			ln.a_2(rn.a_2.c, RemoteConfigClient::class, qualifier, definition, ln.c.Singleton),
			module
		)
		// Modules created at start get the factory registered for eager creation
		if (module.a) {
			module.c.add(factory)
		}
	}
}
