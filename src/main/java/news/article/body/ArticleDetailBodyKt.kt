package news.article.body

import app.analytics.Screen
import app.auth.LoginController
// Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": import app.bannerimage.ui.BannerImageItem
import app.model.Reference
import app.model.TextInline
import app.theme.OneTheme
import app.theme.defaultContentWidth
import app.theme.defaultVerticalSpacing
import app.ui.compose.Divider
import app.web.WebViewPool
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import articledetail.ArticleItem
// Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": import com.google.android.gms.internal.ads.gs0
// Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": import com.google.android.gms.internal.ads.im_2
// Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": import com.taboola.android.utils.a_2
// Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": import embed.EmbedView
// Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": import gallery.ui.ImageGalleryScreen
// Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": import gallery.ui.ImageGalleryViewModel
// Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": import news.teaser.Teaser
// Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": import viewmodel.createViewModelFactory
// Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": import widgets.BulletPointsList
import ui.compose.bulletpoints.ImageWithCaption

@Composable
fun ArticleDetailBody(
    item: ArticleItem.BodyItem,
    webViewStore: WebViewPool,
    docType: Screen,
    adSession: LoginController.LoginCallbacks,
    onReferenceClicked: (Reference) -> Unit,
    registerViewModelStoreOwner: (ViewModelStoreOwner) -> Unit,
    onTextClicked: (TextInline) -> Unit = {}
) {
    when (item) {
        is ArticleItem.BodyItem.Subheading -> Subheading(item)
        is ArticleItem.BodyItem.Paragraph -> ParagraphText(item, modifier = Modifier.defaultContentWidth(), onClick = onTextClicked)
        is ArticleItem.BodyItem.Image -> ImageWithCaption(image = item.image, modifier = Modifier.defaultContentWidth())
        // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": is ArticleItem.BodyItem.BodyBulletPoints -> BulletPointsList(
            // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": points = item.points,
            // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": onTextClicked = onTextClicked,
        // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": )

        // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": is ArticleItem.BodyItem.Banner -> BannerImageItem(
            // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": banner = item.banner,
            // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": onReferenceClicked = onReferenceClicked,
            // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": modifier = Modifier.defaultContentWidth().defaultVerticalSpacing()
        // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": )
        // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": is ArticleItem.BodyItem.Teaser -> {
            // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": Teaser(
                // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": teaser = item.teaser,
                // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": docType = docType,
                // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": metadata = item.teaser.metadata?.let { im_2.d(it) },
            // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": )
        // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": }
        // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": is ArticleItem.BodyItem.AdItem -> AdView(item.ad, adSession, Modifier.defaultContentWidth())

        // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": is ArticleItem.BodyItem.ImageGalleryItem -> {
            // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": // The gallery item itself owns the store of its view model.
            // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": val owner: ViewModelStoreOwner = item
            // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": val parameters = remember(item) { { gs0.i(item.imageGallery) } }
            // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": val koinApplication = a_2.c ?: error("KoinApplication has not been started")
            // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": val scope = koinApplication.koin.rootScope
            // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": val viewModel: ImageGalleryViewModel = remember(null, parameters) {
                // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": val viewModelClass = ImageGalleryViewModel::class
                // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": val factory = createViewModelFactory(owner, viewModelClass, null, parameters, null, scope)
                // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": ViewModelProvider(owner, factory).get(viewModelClass.java)
            // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": }

            // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": ImageGalleryScreen(
                // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": viewModel = viewModel,
                // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": adSession,
                // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": modifier = Modifier.defaultVerticalSpacing(),
                // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": onTextClicked = onTextClicked,
            // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": )
            // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": registerViewModelStoreOwner(item)
        // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": }

        is ArticleItem.BodyItem.DividerItem -> Divider(
            modifier = Modifier.defaultContentWidth()
                .padding(bottom = OneTheme.dimensions.space5),
            )
        is ArticleItem.BodyItem.SeparatorItem -> Divider(
            Modifier.defaultContentWidth().padding(
                top = OneTheme.dimensions.space5,
                bottom = OneTheme.dimensions.space7
            )
        )
        // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": is ArticleItem.BodyItem.WebTrustedEmbed
        // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": -> WebTrustedEmbedView(item = item, onReferenceClicked)
        // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": is ArticleItem.BodyItem.EmbedItem -> EmbedView(
            // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": webViewStore = webViewStore,
            // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": webViewKey = "web.view.article.key",
            // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": embed = item.embed,
            // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": onClick = item.onClick,
            // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": modifier = Modifier.defaultContentWidth().defaultVerticalSpacing()
        // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": )
        // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": is ArticleItem.BodyItem.EmbedWithActions -> ConsentGuardView(item, modifier = Modifier.defaultContentWidth())
        else -> {}
    }
}
