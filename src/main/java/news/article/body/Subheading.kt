/*
 * Renders an article body subheading as themed text limited to the default content width, with
 * separate top and bottom spacing from the theme's space scale.
 */
package news.article.body

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.OneTheme
import app.theme.defaultContentWidth
import app.ui.compose.OneText
import articledetail.ArticleItem

@Composable
fun Subheading(item: ArticleItem.BodyItem.Subheading) =
	OneText(
		text = item.text,
		color = OneTheme.colors.subHeadline1,
		style = OneTheme.typography.subHeadline1,
		modifier = Modifier
			.defaultContentWidth()
			.padding(
				top = OneTheme.dimensions.space7,
				bottom = OneTheme.dimensions.space5
			)
	)
