package news.article.body

import app.analytics.Screen
import app.auth.LoginController
import app.bannerimage.ui.BannerImageItem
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
import com.google.android.gms.internal.ads.gs0
import com.google.android.gms.internal.ads.im_2
import com.taboola.android.utils.a_2
import embed.EmbedView
import gallery.ui.ImageGalleryScreen
import gallery.ui.ImageGalleryViewModel
import news.teaser.Teaser
import viewmodel.createViewModelFactory
import widgets.BulletPointsList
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
        is ArticleItem.BodyItem.Paragraph -> ParagraphText(item, modifier = Modifier.defaultContentWidth(), onTextClicked = onTextClicked)
        is ArticleItem.BodyItem.Image -> ImageWithCaption(image = item.image, modifier = Modifier.defaultContentWidth())
        is ArticleItem.BodyItem.BodyBulletPoints -> BulletPointsList(
            points = item.points,
            onTextClicked = onTextClicked,
        )

        is ArticleItem.BodyItem.Banner -> BannerImageItem(
            banner = item.banner,
            onReferenceClicked = onReferenceClicked,
            modifier = Modifier.defaultContentWidth().defaultVerticalSpacing()
        )
        is ArticleItem.BodyItem.Teaser -> {
            Teaser(
                teaser = item.teaser,
                docType = docType,
                metadata = item.teaser.metadata?.let { im_2.d(it) },
            )
        }
        is ArticleItem.BodyItem.AdItem -> AdView(item.ad, adSession, Modifier.defaultContentWidth())

        is ArticleItem.BodyItem.ImageGalleryItem -> {
            // The gallery item itself owns the store of its view model.
            val owner: ViewModelStoreOwner = item
            val parameters = remember(item) { { gs0.i(item.imageGallery) } }
            val koinApplication = a_2.c ?: error("KoinApplication has not been started")
            val scope = koinApplication.koin.rootScope
            val viewModel: ImageGalleryViewModel = remember(null, parameters) {
                val viewModelClass = ImageGalleryViewModel::class
                val factory = createViewModelFactory(owner, viewModelClass, null, parameters, null, scope)
                ViewModelProvider(owner, factory).get(viewModelClass.java)
            }

            ImageGalleryScreen(
                viewModel = viewModel,
                adSession,
                modifier = Modifier.defaultVerticalSpacing(),
                onTextClicked = onTextClicked,
            )
            registerViewModelStoreOwner(item)
        }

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
        is ArticleItem.BodyItem.WebTrustedEmbed
        -> WebTrustedEmbedView(item = item, onReferenceClicked)
        is ArticleItem.BodyItem.EmbedItem -> EmbedView(
            webViewStore = webViewStore,
            webViewKey = "web.view.article.key",
            embed = item.embed,
            onClick = item.onClick,
            modifier = Modifier.defaultContentWidth().defaultVerticalSpacing()
        )
        is ArticleItem.BodyItem.EmbedWithActions -> ConsentGuardView(item, modifier = Modifier.defaultContentWidth())
    }
}
