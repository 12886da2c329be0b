/*
 * Shows a bordered, centred consent prompt for an embedded item: a title naming the app and the
 * embed's vendor, a subtitle, a primary button and a privacy notice. The composables keep no state
 * of their own. The button calls the item's onShown. A tap on the underlined span of the privacy
 * notice calls its onDismissed, so the item decides what happens next.
 */
package news.article.body

import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.theme.OneTheme
import app.ui.button.OneButtonPrimary
import app.ui.compose.OneAnnotatedText
import app.ui.compose.OneText
import articledetail.ArticleItem
import app.consent.TORR.StZ.R
import com.google.android.gms.internal.ads.po1

@Composable
fun ConsentGuardView(consentGuardItem: ArticleItem.BodyItem.EmbedWithActions, modifier: Modifier = Modifier) {
    val colors = OneTheme.colors
    val dimensions = OneTheme.dimensions
    val typography = OneTheme.typography
    // Modifier order matters here. The first vertical padding lies outside the 2dp border, while
    // the horizontal, top and bottom paddings after it sit inside the border and space the content
    // from it.
    Column(
        modifier = modifier
            .padding(vertical = dimensions.space7)
            .border(BorderStroke(2.dp, colors.consentGuard1))
            .padding(horizontal = dimensions.space5)
            .padding(top = dimensions.space7, bottom = dimensions.space5),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title format takes two arguments, the app name first and then the vendor name.
        OneText(
            text = stringResource(
                R.string.embed_consent_title,
                stringResource(R.string.app_name),
                consentGuardItem.embed.vendor.name
            ),
            align = TextAlign.Center,
            color = colors.consentGuard3,
            style = typography.consentGuard1,
        )
        OneText(
            text = stringResource(R.string.embed_consent_subtitle),
            modifier = Modifier.padding(top = dimensions.space5),
            align = TextAlign.Center,
            color = colors.consentGuard3,
            style = typography.consentGuard2,
        )
        OneButtonPrimary(
            modifier = Modifier.padding(vertical = dimensions.space7),
            text = stringResource(R.string.embed_consent_load_content),
        ) {
            consentGuardItem.onShown()
        }
        PrivacyView(consentGuardItem)
    }
}

@Composable
fun PrivacyView(consentGuardItem: ArticleItem.BodyItem.EmbedWithActions) {
    val colors = OneTheme.colors
    val typography = OneTheme.typography
    val annotation = stringResource(R.string.embed_consent_privacy_site)
    val privacyInfoText = stringResource(R.string.embed_consent_info, consentGuardItem.embed.vendor.name)
    // The pair returned by po1.c gives the start (first) and end (second) offsets for both the
    // underline and the click annotation, so both must fall inside privacyInfoText.
    val annotatedText = po1.c(privacyInfoText, annotation)
    val annotatedString: AnnotatedString = buildAnnotatedString {
        // Add the string to be displayed
        append(privacyInfoText)
        // Add the annotation which is going to characterize the actions to perform
        addStyle(style = SpanStyle(textDecoration = TextDecoration.Underline), annotatedText.first, annotatedText.second)
        // The tag is the localized privacy site string and the value is empty; the click handler
        // below looks annotations up by that same tag.
        addStringAnnotation(annotation, "", annotatedText.first, annotatedText.second)
    }

    OneAnnotatedText(annotatedString, color = colors.consentGuard4, style = typography.consentGuard3, onClick = { offset ->
        val annotations = annotatedString.getStringAnnotations(annotation, offset, offset)

        if (annotations.firstOrNull() != null) {
            // Taps outside the tagged range find no annotation and do nothing.
            consentGuardItem.onDismissed()
        }
    })
}
