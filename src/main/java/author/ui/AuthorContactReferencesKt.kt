/*
 * Renders an author's contact links inside a padded surface, one icon button per non-null
 * reference, always in the order facebook, twitter, mailto, rss. Every button reports its own
 * Reference through the single shared onReferenceClicked callback, so opening the link is left to
 * the caller. The label shown under each icon is the same string used as its accessibility
 * description.
 */
package author.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.author.ContactReferences
import app.model.Reference
import app.theme.OneTheme
import app.ui.compose.OneIcon
import app.ui.compose.OneText
import app.ui.surface.SurfaceContainer
import app.consent.TORR.StZ.R

@Composable
fun ContactReferences(
	modifier: Modifier = Modifier,
	contactReferences: ContactReferences,
	onReferenceClicked: (reference: Reference) -> Unit,
) {
    SurfaceContainer(modifier = modifier, paddingSize = OneTheme.dimensions.space6) {
	    // A null reference draws nothing, not even a placeholder, so an author with no references
	    // leaves the container with no children.
	    contactReferences.facebook?.let { facebookReference ->
		    ContactReference(
			    reference = facebookReference,
			    onReferenceClicked = onReferenceClicked,
			    contentDescription = stringResource(id = R.string.author_content_description_facebook),
			    icon = painterResource(id = R.drawable.author_contact_facebook),
		    )
	    }

	    contactReferences.twitter?.let { twitterReference ->
		    ContactReference(
			    reference = twitterReference,
			    onReferenceClicked = onReferenceClicked,
			    contentDescription = stringResource(id = R.string.author_content_description_twitter),
			    icon = painterResource(id = R.drawable.author_contact_twitter),
		    )
	    }

	    contactReferences.mailto?.let { mailReference ->
		    ContactReference(
			    reference = mailReference,
			    onReferenceClicked = onReferenceClicked,
			    contentDescription = stringResource(id = R.string.author_content_description_mail),
			    icon = painterResource(id = R.drawable.author_contact_mail),
		    )
	    }

	    contactReferences.rss?.let { rssReference ->
		    ContactReference(
			    reference = rssReference,
			    onReferenceClicked = onReferenceClicked,
			    contentDescription = stringResource(id = R.string.author_content_description_rss),
			    icon = painterResource(id = R.drawable.author_contact_rss),
		    )
	    }
    }
}

@Composable
fun ContactReference(
	reference: Reference,
	contentDescription: String,
	icon: Painter,
	onReferenceClicked: (reference: Reference) -> Unit,
) {
	// The icons stand in as plain shapes: each button has its word under it
	Column(horizontalAlignment = Alignment.CenterHorizontally) {
	// The lambda captures this button's reference, which is how the shared callback can tell which
	// link was tapped.
	IconButton(onClick = { onReferenceClicked(reference) }) {
		// Color.Unspecified keeps the drawable's own colors instead of tinting every icon with the
		// theme color.
		OneIcon(painter = icon, contentDescription = contentDescription, tint = Color.Unspecified)
	}
	// The content description doubles as the visible label, so editing one of those string
	// resources changes both what screen readers announce and the text on screen.
	OneText(contentDescription, OneTheme.colors.copy1, OneTheme.typography.menu2)
	}
}
