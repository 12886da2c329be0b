/*
 * Renders an image gallery as a column of numbered images and ads, followed by an optional
 * expand/collapse button and bottom spacing. The first overload takes an already trimmed item list
 * and holds no state. The second collects the view model's state flow and forwards it, sending
 * button clicks back to the view model so that each new state recomposes the column.
 */
package gallery.ui

import app.theme.OneTheme
import app.theme.defaultVerticalSpacing
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ads.ui.AdView
import app.article.ImageGalleryImage
import app.auth.LoginController.LoginCallbacks
import app.model.Content
import app.model.TextInline
import ads2.Ad
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

@Composable
internal fun ImageGallery(
    items: List<Content>,
    visibleCount: Int,
    totalImageCount: Int,
    buttonState: ButtonState,
    onButtonClick: (ButtonLabel) -> Unit,
    adSession: LoginCallbacks,
    modifier: Modifier = Modifier,
    onTextReferenceClick: (TextInline) -> Unit,
) {
    Column(
        modifier = modifier.animateContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Running image number. Only images advance it, so ads between images don't shift the
        // number each entry shows.
        var idx = 0

        // Content that is neither an image nor an ad renders nothing.
        items.forEach { item ->
            when (item) {
                is ImageGalleryImage -> {
                    idx += 1
                    // Fades the last listed image only while more images remain hidden. For
                    // example, with 3 of 8 visible, image 3 fades; with all 8 visible, nothing
                    // fades.
                    ImageGalleryEntry(
                        galleryItem = item,
                        count = idx,
                        total = totalImageCount,
                        shouldFade = item == items.filterIsInstance<ImageGalleryImage>().last() && visibleCount < totalImageCount,
                        onTextClick = onTextReferenceClick
                    )
                }

                is Ad -> {
                    AdView(ad = item, adsSession = adSession, modifier = Modifier.defaultVerticalSpacing())
                }
            }
        }

        if (buttonState != ButtonState.HIDE) ImageGalleryButton(buttonState, onButtonClick)

        Spacer(Modifier.height(OneTheme.dimensions.space7))
    }
}

@Composable
internal fun ImageGallery(
    viewModel: ImageGalleryViewModel,
    adSession: LoginCallbacks,
    modifier: Modifier = Modifier,
    onTextReferenceClick: (TextInline) -> Unit,
) {
    // Recomposes whenever the view model publishes a new state.
    val state by viewModel.state.collectAsState()

    ImageGallery(
        items = state.items,
        visibleCount = state.imageCount,
        totalImageCount = viewModel.totalImageCount,
        buttonState = state.buttonState,
        onButtonClick = viewModel::visibleItemsStateChanged,
        adSession = adSession,
        modifier = modifier,
        onTextReferenceClick = onTextReferenceClick,
    )
}
