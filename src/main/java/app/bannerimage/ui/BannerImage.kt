/*
 * Draws a full-width, clickable banner: an optional centred title above an image that is loaded
 * asynchronously from the source's href. The image is sized by the source's width-to-height ratio.
 * Horizontal bounds are either the parent edges or two guidelines that inset the content
 * symmetrically. BannerImageItem unwraps a banner model into these arguments and draws nothing
 * when the model's image has no source.
 */
package app.bannerimage.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.model.Reference
import app.model.ImageSource
import app.theme.OneTheme
import androidx.compose.foundation.Image
import app.ui.compose.OneText
import coil.compose.rememberAsyncImagePainter
import news.banner.BannerImage as BannerImageItemModel

@Composable
fun BannerImage(
    title: String?,
    reference: Reference?,
    source: ImageSource,
    onReferenceClicked: (Reference) -> Unit,
    modifier: Modifier = Modifier,
    useGuidelines: Boolean = false,
) {
    ConstraintLayout(
        modifier = modifier.fillMaxWidth().clickable {
            if (reference != null) {
                onReferenceClicked.invoke(reference)
            }
        },
    ) {
        val (titleRef, imageRef) = createRefs()
        // Each guideline sits at half of the unused width, so a contentWidthInPerc of 0.9 gives (1
        // - 0.9) / 2 = 0.05 from each side, leaving the middle 90% for content.
        val startGuideline = createGuidelineFromStart((1 - OneTheme.dimensions.contentWidthInPerc) / 2)
        val endGuideline = createGuidelineFromEnd((1 - OneTheme.dimensions.contentWidthInPerc) / 2)

        // When title is null, no text is placed and the image has no title above it.
        title?.let {
            OneText(
                text = it,
                color = OneTheme.colors.title1,
                style = OneTheme.typography.title1,
                align = TextAlign.Center,
                modifier = Modifier
                    .padding(bottom = OneTheme.dimensions.space4)
                    .constrainAs(titleRef) {
                        if (useGuidelines) linkTo(startGuideline, endGuideline)
                        else linkTo(parent.start, parent.end)
                        top.linkTo(parent.top)
                        // fillToConstraints makes the text span the chosen start and end anchors
                        // instead of wrapping its content, so centred alignment applies across
                        // that whole width.
                        width = Dimension.fillToConstraints
                    },
            )
        }

        // The painter is remembered for this href and reloads when the href changes.
        val painter = rememberAsyncImagePainter(source.href)
        // A 1600 x 900 source gives a ratio of about 1.78; a height of 0 falls back to a square
        // instead of an infinite ratio.
        val imageAspectRatio = if (source.height != 0) source.width.toFloat() / source.height else 1f
        Image(
            painter = painter,
            contentDescription = title,
            modifier = Modifier
                .aspectRatio(imageAspectRatio)
                .constrainAs(imageRef) {
                    if (useGuidelines) linkTo(startGuideline, endGuideline)
                    else linkTo(parent.start, parent.end)
                    // The image sits vertically between the title's bottom and the parent's
                    // bottom.
                    linkTo(titleRef.bottom, parent.bottom)
                    width = Dimension.fillToConstraints
                },
        )
    }
}

@Composable
fun BannerImageItem(
    item: BannerImageItemModel,
    onReferenceClicked: (Reference) -> Unit,
    modifier: Modifier = Modifier,
    useGuidelines: Boolean = false,
) {
    // Rendering is skipped entirely when the image has no source.
    item.image.source?.let {
        BannerImage(
            title = item.title,
            reference = item.reference,
            source = it,
            onReferenceClicked = onReferenceClicked,
            modifier = modifier,
            useGuidelines = useGuidelines
        )
    }
}
