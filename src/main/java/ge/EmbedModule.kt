package ge

import android.view.View
import org.koin.core.qualifier.named
// Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": import de.fenvatec.oneapp.news.embed.ui.ConsentGuardView
import de.fenvatec.oneapp.news.embed.ui.LegacyEmbedWebView
import app.webview.BaseWebView

object EmbedModule : Function1<org.koin.core.module.Module, Unit> {
    override fun invoke(module: org.koin.core.module.Module) {
        module.factory<BaseWebView>(definition = EmbedWebViewFactory)
        module.factory<View>(named(
            LegacyEmbedWebView::class.java.name), definition = LegacyEmbedWebViewFactory)
        // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": l2.h_2.a(ln.a_2(rn.a_2.c, View::class, hs0.d(
            // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": ConsentGuardView::class.java.name), ConsentGuardViewFactory, ln.c.Factory), module)
    }
}
