package ui.compose.bulletpoints

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage as OneImage
import app.model.ImageSource
import app.model.Media
import app.model.TextInline
import app.theme.OneTheme
import app.theme.defaultContentWidth
import app.ui.compose.OneTextInlines

@Composable
fun ImageWithCaption(
    image: Media,
    modifier: Modifier,
) {
    // A missing source makes the whole composable emit nothing, caption included.
    val imageSource = image.source ?: return
    val inlines = mutableListOf<TextInline>()
    inlines.addAll(image.caption?.content ?: emptyList())
    image.copyrightNotice?.let {
        // The leading space keeps the notice from running into the last caption inline when the
        // texts are joined.
        inlines.add(TextInline(text = " $it", emptyList()))
    }

    // Media subtypes other than these two fall through and render nothing.
    if (image is Media.Image) {
        Image(
            source = imageSource,
            description = inlines.joinTexts(),
            modifier = modifier.padding(bottom = OneTheme.dimensions.space7),
            inlines = inlines,
        )
    } else if (image is Media.LeadImage) {
        LeadImage(
            source = imageSource,
            description = inlines.joinTexts(),
            modifier = modifier.padding(bottom = OneTheme.dimensions.space7),
            inlines = inlines,
        )
    }
}

@Composable
private fun Image(
    source: ImageSource,
    description: String,
    modifier: Modifier = Modifier,
    inlines: List<TextInline> = emptyList()
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ImageWithCaption(source, description, inlines = inlines)
    }
}

@Composable
private fun LeadImage(
    source: ImageSource,
    description: String,
    modifier: Modifier = Modifier,
    inlines: List<TextInline> = emptyList()
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The width modifier reaches only the caption, because the overload below gives its
        // modifier to the caption alone while the image always fills the column.
        ImageWithCaption(source, description, modifier = Modifier.defaultContentWidth(), inlines)
    }
}

@Composable
private fun ImageWithCaption(
    source: ImageSource,
    description: String,
    modifier: Modifier = Modifier,
    inlines: List<TextInline> = emptyList()
) {
    // The aspect ratio divides width by a float height to avoid integer division, so 1200×800
    // gives 1.5.
    val painterSource = source.href

    // image, keeping the source's aspect ratio (1:1 when the height is unknown)
    OneImage(
        model = painterSource,
        contentDescription = description,
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(
                source.height.takeIf { it != 0 }
                    ?.let { source.width / source.height.toFloat() }
                    ?: 1f
            ),
        contentScale = ContentScale.Crop
    )

    // caption
    if (inlines.isNotEmpty()) {
        // The passed-in modifier is applied here, so the caller's padding or width affects the
        // caption and not the image.
        OneTextInlines(
            textInlines = inlines,
            modifier = modifier.padding(top = OneTheme.dimensions.space3),
            color = OneTheme.colors.note1,
            style = OneTheme.typography.notice1
        )
    }
}

/**
 * Texts are concatenated with no separator, so ["A photo", " ©X"] gives "A photo ©X", and an empty
 * list gives "".
 */
private fun List<TextInline>.joinTexts(): String {
    return fold("") { acc, textInline ->
        acc + textInline.text
    }
}
