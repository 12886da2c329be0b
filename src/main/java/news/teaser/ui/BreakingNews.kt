/*
 * Shows a breaking-news label followed by a spacer when isBreaking is true.
 */
package news.teaser.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.OneTheme
import app.ui.compose.OneText
import app.consent.TORR.StZ.R

@Composable
fun BreakingNews(
	isBreaking: Boolean,
	modifier: Modifier = Modifier,
) =
	Column(modifier) {
		// When isBreaking is false, the Column stays in the tree with no children, so it has no
		// content height but the caller's modifier still applies.
		if (isBreaking) {
			OneText(
				text = stringResource(id = R.string.teaser_breaking_news),
				color = OneTheme.colors.breakingNews,
				style = OneTheme.typography.breakingNews
			)
			Spacer(Modifier.height(OneTheme.dimensions.space5))
		}
	}
