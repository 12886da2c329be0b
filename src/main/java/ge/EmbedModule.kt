package ge

import android.view.View
import com.google.android.gms.internal.ads.hs0
import de.fenvatec.oneapp.news.embed.ui.ConsentGuardView
import de.fenvatec.oneapp.news.embed.ui.LegacyEmbedWebView
import app.webview.BaseWebView

object EmbedModule : Function1<on.a_2, Unit> {
    override fun invoke(module: on.a_2) {
        l2.h_2.a(ln.a_2(rn.a_2.c, BaseWebView::class, null, EmbedWebViewFactory, ln.c.Factory), module)
        l2.h_2.a(ln.a_2(rn.a_2.c, View::class, hs0.d(
            LegacyEmbedWebView::class.java.name), LegacyEmbedWebViewFactory, ln.c.Factory), module)
        l2.h_2.a(ln.a_2(rn.a_2.c, View::class, hs0.d(
            ConsentGuardView::class.java.name), ConsentGuardViewFactory, ln.c.Factory), module)
    }
}
