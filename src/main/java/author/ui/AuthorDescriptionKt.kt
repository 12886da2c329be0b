/*
 * Shows an author's description either collapsed to five faded lines with a "more" button, or in
 * full. The expanded flag is owned by the caller: the button only invokes onShowMoreClicked, and
 * the text grows only once the caller passes expanded = true.
 */
package author.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.OneTheme
import app.theme.defaultContentWidth
import app.ui.button.OneButtonText as oneButtonTextColored
import app.ui.compose.OneText
import app.consent.TORR.StZ.R
import ui.modifiers.fadeContent

@Composable
fun AuthorDescription(
	description: String,
	expanded: Boolean,
	onShowMoreClicked: () -> Unit,
	modifier: Modifier,
) {
	Column(
		modifier = modifier
			.defaultContentWidth()
			.padding(top = OneTheme.dimensions.space7),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.CenterHorizontally,
	) {
		OneText(
			text = description,
			color = OneTheme.colors.paragraph1,
			style = OneTheme.typography.paragraph1,
			modifier = modifier.fadeContent(!expanded),
			maxLines = if (expanded) Int.MAX_VALUE else 5,
		)

		// The button is removed once expanded, so this composable offers no way back to the
		// collapsed state.
		if (!expanded) {
			oneButtonTextColored(
				text = stringResource(id = R.string.author_more_button),
				painter = painterResource(id = R.drawable.shared_ic_expand_more_paddingless),
				onClick = onShowMoreClicked,
			)
		}
	}
}
