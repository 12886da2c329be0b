/*
 * Registers three Koin factories on the given module: an unqualified BaseWebView, and two View
 * bindings told apart by qualifiers built from the class names of LegacyEmbedWebView and
 * ConsentGuardView.
 */
package ge

import android.view.View
import org.koin.core.qualifier.named
import de.fenvatec.oneapp.news.embed.ui.ConsentGuardView
import de.fenvatec.oneapp.news.embed.ui.LegacyEmbedWebView
import app.webview.BaseWebView

object EmbedModule : Function1<org.koin.core.module.Module, Unit> {
    override fun invoke(module: org.koin.core.module.Module) {
        module.factory<BaseWebView>(definition = EmbedWebViewFactory)
        module.factory<View>(named(
            LegacyEmbedWebView::class.java.name), definition = LegacyEmbedWebViewFactory)
        module.factory<View>(named(
            ConsentGuardView::class.java.name), definition = ConsentGuardViewFactory)
    }
}
