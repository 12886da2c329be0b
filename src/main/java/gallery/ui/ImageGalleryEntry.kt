package gallery.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.article.ImageGalleryImage
import app.image.rememberImagePainterSource
import app.model.TextInline
import app.theme.OneTheme
import app.theme.defaultContentWidth
import app.ui.compose.Counter
import app.ui.compose.OneImage
import app.ui.compose.OneText
import app.ui.compose.OneTextInlines
import ui.modifiers.fadeContent

/** Defines the view for a single gallery element */
@Composable
internal fun ImageGalleryEntry(
        galleryItem: ImageGalleryImage,
        count: Int,
        total: Int,
        shouldFade: Boolean,
        onTextClick: ((TextInline) -> Unit)?
) {
    Spacer(modifier = Modifier.height(OneTheme.dimensions.space5))
    // Counter
    Counter(
            current = count,
            max = total,
            modifier = Modifier.defaultContentWidth()
    )

    Spacer(modifier = Modifier.height(OneTheme.dimensions.space2))

    // Headline
    OneText(
            text = galleryItem.headline.orEmpty(),
            color = OneTheme.colors.subHeadline1,
            style = OneTheme.typography.subHeadline1,
            modifier = Modifier.defaultContentWidth()
    )

    // When no source has a non-empty href the image is skipped, but this spacer and the next still
    // appear, leaving a gap of space3 plus space2.
    Spacer(modifier = Modifier.height(OneTheme.dimensions.space3))

    // Image
    galleryItem.sources.firstOrNull { it.href.isNotEmpty() }?.let { imageSource ->

        val painterSource = rememberImagePainterSource(imageSource.href)
        // The ratio is width over height, so 1600×900 gives about 1.78. A zero height falls back
        // to 1 (square) instead of dividing by zero.
        val modifier =
                Modifier.fillMaxWidth()
                        .aspectRatio(
                                if (imageSource.height != 0)
                                        imageSource.width.toFloat() / imageSource.height.toFloat()
                                else 1f
                        )
        // A null headline leaves the image without a content description, while the text above
        // shows an empty string.
        OneImage(
                painter = painterSource,
                contentDescription = galleryItem.headline,
                modifier = modifier,
                contentScale = ContentScale.Crop
        )
    }

    Spacer(modifier = Modifier.height(OneTheme.dimensions.space2))

    // Copyright
    OneText(
            text = galleryItem.copyrightNotice.orEmpty(),
            color = OneTheme.colors.copyrightNotice1,
            style = OneTheme.typography.notice1,
            modifier = Modifier.defaultContentWidth()
    )

    // A null caption becomes an empty inline list. onTextClick is passed through unchanged, so it
    // may be null.
    Spacer(modifier = Modifier.height(OneTheme.dimensions.space3))

    // Caption
    OneTextInlines(
            textInlines = galleryItem.caption?.content.orEmpty(),
            color = OneTheme.colors.paragraph1,
            style = OneTheme.typography.paragraph1,
            modifier = Modifier.defaultContentWidth().fadeContent(shouldFade),
            onInlineTextClick = onTextClick
    )

    // This larger trailing space separates consecutive entries.
    Spacer(modifier = Modifier.height(OneTheme.dimensions.space7))
}
