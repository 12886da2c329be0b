/*
 * Lays out an author profile from an `AuthorUiState.Author`: an optional circular portrait over a
 * colored band, then the name, an optional job title, optional contact references and an optional
 * description. `AuthorWithImage` sets that order and passes the same modifier to every part, and
 * any null author field skips its part. The caller owns the `expanded` flag and receives show-more
 * and reference clicks.
 */
package author.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.author.ui.AuthorUiState
import app.model.Media
import app.model.Reference
import app.theme.OneTheme
import androidx.compose.foundation.Image as OneImage
import app.ui.compose.OneText
import app.ui.dpToPx
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

/**
 * Emits its texts without a layout container, so they stack in whatever layout holds
 * `AuthorWithImage`. Each text reuses the caller's modifier with its own bottom padding.
 */
@Composable
private fun AuthorContact(item: AuthorUiState.Author, onReferenceClicked: (Reference) -> Unit, modifier: Modifier) {
    OneText(
        text = item.author.name,
        color = OneTheme.colors.author2,
        style = OneTheme.typography.author1,
        modifier = modifier.padding(bottom = OneTheme.dimensions.space2),
    )
    // With no job title, no row or spacing is emitted.
    item.author.jobTitle?.let { text ->
        OneText(
            text = text,
            color = OneTheme.colors.author2,
            style = OneTheme.typography.byline1,
            modifier = modifier.padding(bottom = OneTheme.dimensions.space2),
        )
    }
    item.author.contactReferences?.let {
        // References get the caller's modifier without the extra bottom padding the texts use.
        ContactReferences(modifier, it, onReferenceClicked)
    }
}

@Composable
fun AuthorHeader(media: Media, modifier: Modifier = Modifier) {
    // Both children are aligned to the top center, so the 200dp image overlaps the 220dp band,
    // pushed down by the `space7` top padding.
    Box(
        contentAlignment = Alignment.TopCenter,
    ) {
        // The caller's modifier comes after the fixed width, height and background here, and is
        // also used on the image, so it affects both layers.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(220.dp)
                .background(OneTheme.colors.background14)
                .then(modifier),
        )
        OneImage(
            painter = rememberAsyncImagePainter(
                ImageRequest.Builder(LocalContext.current)
                    .data(media.source?.href)
                    // request the image at its displayed size in pixels
                    .size(dpToPx(200))
                    .build(),
            ),
            contentDescription = null,
            modifier = modifier
                .padding(
                    top = OneTheme.dimensions.space7,
                    bottom = OneTheme.dimensions.space5,
                )
                .size(200.dp)
                .clip(CircleShape),
        )
    }
}

@Composable
fun AuthorWithImage(
    item: AuthorUiState.Author,
    expanded: Boolean,
    onShowMoreClicked: () -> Unit,
    onReferenceClicked: (Reference) -> Unit,
    modifier: Modifier = Modifier,
) {
    // With no image, the whole header is skipped, band included.
    item.author.image?.let {
        AuthorHeader(it, modifier)
    }
    AuthorContact(item, onReferenceClicked, modifier)
    item.author.description?.let {
        AuthorDescription(it, expanded, onShowMoreClicked, modifier)
    }
}
