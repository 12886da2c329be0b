/*
 * Renders an author section without a picture: a full-width tinted box holding the centred name,
 * optional job title and optional contact references, followed by an optional description.
 * AuthorWithoutImage passes the caller's modifier and reference-click callback down through
 * AuthorHeader to AuthorContact. It hands the expand flag and show-more callback to
 * AuthorDescription. Each null optional field skips its row.
 */
package author.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.author.ui.AuthorUiState
import app.model.Reference
import app.theme.LocalColors
import app.theme.OneTheme
import app.ui.compose.OneText

@Composable
private fun AuthorContact(
    author: AuthorUiState.Author,
    onReferenceClicked: (Reference) -> Unit,
    modifier: Modifier
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The name gets space7 above and space2 below; like every row here, it reuses the caller's
        // modifier with its own padding added.
        OneText(
            text = author.author.name,
            style = OneTheme.typography.author1,
            color = OneTheme.colors.author3,
            modifier = modifier
                .padding(
                    top = OneTheme.dimensions.space7,
                    bottom = OneTheme.dimensions.space2
                )
        )

        author.author.jobTitle?.let {
            OneText(
                text = it,
                style = OneTheme.typography.byline1,
                color = OneTheme.colors.author3,
                modifier = modifier.padding(bottom = OneTheme.dimensions.space2)
            )
        }

        // Without contact references the column ends at the job title or name, with no space4 gap
        // below.
        author.author.contactReferences?.let { references ->
            ContactReferences(
                contactReferences = references,
                onReferenceClicked = onReferenceClicked,
                modifier = modifier.padding(bottom = OneTheme.dimensions.space4)
            )
        }
    }
}

@Composable
private fun AuthorHeader(
    author: AuthorUiState.Author,
    onReferenceClicked: (Reference) -> Unit,
    modifier: Modifier
) {
    // The background comes before the caller's modifier, so any padding in that modifier shows as
    // an inset inside the full-width tint.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalColors.current.background14)
            .then(modifier),
        contentAlignment = Alignment.TopCenter
    ) {
        AuthorContact(
            author = author,
            onReferenceClicked = onReferenceClicked,
            modifier = modifier
        )
    }
}

@Composable
internal fun AuthorWithoutImage(
    item: AuthorUiState.Author,
    expanded: Boolean,
    onShowMoreClicked: () -> Unit,
    onReferenceClicked: (Reference) -> Unit,
    modifier: Modifier = Modifier
) {
    // Header and description are emitted directly with no wrapping layout, so their placement
    // follows the caller's layout scope.
    AuthorHeader(item, onReferenceClicked, modifier)
    item.author.description?.let {
        AuthorDescription(
            description = it,
            expanded = expanded,
            onShowMoreClicked = onShowMoreClicked,
            modifier = modifier
        )
    }
}
