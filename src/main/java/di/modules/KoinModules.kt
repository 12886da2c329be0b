package di.modules

// Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": import de.fenvatec.oneapp.oneapp.webview.ui.WebViewFragment
// Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": import org.koin.androidx.fragment.dsl.fragment
// Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object KoinModules {

    val module: Module = module(moduleDeclaration = WebViewModuleDeclaration)

    object WebViewModuleDeclaration : Function1<Module, Unit> {

        override fun invoke(p1: Module) {
            // fragments
            // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": p1.fragment<WebViewFragment>(
                // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": definition = FragmentDefinition
            // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": )
            // services
            p1.single(definition = ServiceDefinition)
            // view models
            // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": p1.viewModel(
                // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": definition = ViewModelDefinition
            // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": )
        }

    }
}
