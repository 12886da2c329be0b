/*
 * Renders one article body item by dispatching on its kind to the matching composable, passing
 * down the shared web view pool, ad session and click callbacks. Image galleries also build a view
 * model that lives in the gallery item's own store. That view model is resolved through the root
 * scope of a started Koin application. The item is then reported to the caller as a store owner.
 * Kinds not matched draw nothing.
 */
package news.article.body

import app.analytics.Screen
import app.auth.LoginController
import app.bannerimage.ui.BannerImageItem
import app.model.Reference
import app.model.TextContent
import app.model.TextInline
import app.article.header.Author
import androidx.compose.foundation.layout.Column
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
import org.koin.core.parameter.parametersOf
import com.google.android.gms.internal.ads.im_2
import org.koin.core.context.GlobalContext
import embed.EmbedView
import gallery.ui.ImageGallery
import gallery.ui.ImageGalleryViewModel
import news.teaser.Teaser
import viewmodel.viewModelFactory
import ui.compose.bulletpoints.BulletPointsList
import ui.compose.bulletpoints.ImageWithCaption

/**
 * The opt-in covers the Koin internals read in the gallery branch.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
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
    // Paragraphs, images, banners, ads, embeds and dividers are limited to the default content
    // width. Bullet points, teasers, trusted embeds, authors and the gallery get no width modifier
    // here.
    when (item) {
        is ArticleItem.BodyItem.Subheading -> Subheading(item)
        is ArticleItem.BodyItem.Paragraph -> ParagraphText(item, modifier = Modifier.defaultContentWidth(), onClick = onTextClicked)
        is ArticleItem.BodyItem.Image -> ImageWithCaption(image = item.image, modifier = Modifier.defaultContentWidth())
        is ArticleItem.BodyItem.BulletPoints -> BulletPointsList(
            bulletPoints = item.points,
            onClick = onTextClicked,
        )

        is ArticleItem.BodyItem.Banner -> BannerImageItem(
            item = item.banner,
            onReferenceClicked = onReferenceClicked,
            modifier = Modifier.defaultContentWidth().defaultVerticalSpacing()
        )
        is ArticleItem.BodyItem.Teaser -> {
            // The ad unit is null whenever the teaser has no tracking data.
            Teaser(
                teaser = item.teaser,
                docType = docType,
                adUnit = item.teaser.tracking?.let { im_2.d(it) },
            )
        }
        is ArticleItem.BodyItem.AdItem -> AdView(item.ad, adSession, Modifier.defaultContentWidth())

        is ArticleItem.BodyItem.ImageGalleryItem -> {
            // The gallery item itself owns the store of its view model.
            val owner: ViewModelStoreOwner = item
            // Remembering the lambda keyed on the item keeps one parameters object across
            // recompositions, so the view model below is rebuilt only when the item changes.
            val parameters = remember(item) { { parametersOf(item.imageGallery) } }
            // If Koin was not started this throws instead of yielding a missing view model.
            val koinApplication = GlobalContext.getKoinApplicationOrNull() ?: error("KoinApplication has not been started")
            // Definitions are resolved from the root scope.
            val scope = koinApplication.koin.scopeRegistry.rootScope
            val viewModel: ImageGalleryViewModel = remember(null, parameters) {
                val viewModelClass = ImageGalleryViewModel::class
                // The factory receives the gallery parameters, so the view model is created for
                // this item's image gallery.
                val factory = viewModelFactory(owner, viewModelClass, null, null, parameters, scope)
                // ViewModelProvider returns the instance already held in the item's store if one
                // exists, so each item keeps a single gallery view model.
                ViewModelProvider(owner, factory).get(viewModelClass.java)
            }

            // The gallery receives the same ad session as the body's ad items.
            ImageGallery(
                viewModel = viewModel,
                adSession,
                modifier = Modifier.defaultVerticalSpacing(),
                onTextReferenceClick = onTextClicked,
            )
            // This runs on every composition of this branch, so the same item may be reported more
            // than once.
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
        -> WebTrustedEmbedView(webTrustedEmbed = item, onReferenceClicked)
        is ArticleItem.BodyItem.EmbedItem -> EmbedView(
            webViewStore = webViewStore,
            origin = "web.view.article.key",
            embed = item.embed,
            onEmbedLinkClicked = item.onClick,
            modifier = Modifier.defaultContentWidth().defaultVerticalSpacing()
        )
        is ArticleItem.BodyItem.EmbedWithActions -> ConsentGuardView(item, modifier = Modifier.defaultContentWidth())
        is ArticleItem.BodyItem.Authors -> Column {
            // Each author is shown by name only, wrapped as a one-inline text content with an
            // empty second list, and shares the text click callback.
            item.authors.forEach { Author(TextContent(listOf(TextInline(it.author.name, emptyList()))), onTextClicked) }
        }
        else -> {}
    }
}
