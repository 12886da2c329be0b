/*
 * Draws a bookmark toggle button whose icon, tint and accessibility description switch with
 * isBookmarked, and whose ripple uses the brand color provided through the composition local. The
 * button keeps no state of its own and only calls toggleBookmark, so the caller must flip
 * isBookmarked for the icon to change.
 */
package news.teaser.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material.RippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.OneTheme
import app.ui.compose.OneIcon
import app.consent.TORR.StZ.R

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BookmarkIcon(
	isBookmarked: Boolean,
	toggleBookmark: () -> Unit,
	modifier: Modifier = Modifier,
) =
	CompositionLocalProvider(
		LocalRippleConfiguration provides RippleConfiguration(OneTheme.colors.brand1)
	) {
		IconButton(
			onClick = toggleBookmark,
			modifier = Modifier.size(14.dp, 18.dp).then(modifier)
		) {
			if (isBookmarked) {
				OneIcon(
					painter = painterResource(id = R.drawable.shared_ic_bookmark_active),
					contentDescription = "Entmerken",
					tint = OneTheme.colors.icon2
				)
			} else {
				OneIcon(
					painter = painterResource(id = R.drawable.shared_ic_bookmark_inactive),
					contentDescription = "Merken",
					tint = OneTheme.colors.icon1
				)
			}
		}
	}
