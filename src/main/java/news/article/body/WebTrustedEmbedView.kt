/*
 * Shows a trusted web embed as a primary button labelled with the embed's title and an arrow icon.
 * Tapping it passes the embed's reference to the caller's callback, so what happens next is
 * decided outside this composable.
 */
package news.article.body

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.model.Reference
import app.theme.OneTheme
import app.ui.button.OneButtonPrimary
import articledetail.ArticleItem
import app.consent.TORR.StZ.R

@Composable
fun WebTrustedEmbedView(
	webTrustedEmbed: ArticleItem.BodyItem.WebTrustedEmbed,
	webTrustedEmbedClicked: (Reference) -> Unit,
) {
	val arrowIcon = painterResource(id = R.drawable.shared_ic_arrow_navigation_action)
	OneButtonPrimary(
		text = webTrustedEmbed.webEmbed.title,
		painter = arrowIcon,
		modifier = Modifier.padding(bottom = OneTheme.dimensions.space7)
	) {
		webTrustedEmbedClicked.invoke(webTrustedEmbed.webEmbed.reference)
	}
}
