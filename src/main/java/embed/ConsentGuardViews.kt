/*
 * Compose UI shown in place of embedded third-party content until the user acts on it.
 * ConsentGuardView stacks a bordered column holding a title, a subtitle, a load button and
 * PrivacyView. Tapping the button calls onGiveConsentClicked directly. PrivacyView builds the info
 * text with one underlined, tagged span. A tap inside that span is turned into a call to
 * onPrivacySiteClicked.
 */
package embed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.consent.Embed
import app.theme.OneTheme
import app.ui.button.OneButtonPrimary
import app.ui.compose.OneText
import app.ui.compose.OneAnnotatedText
import com.google.android.gms.internal.ads.po1
import app.consent.TORR.StZ.R

/**
 * Modifiers apply from the outside in. The first vertical padding leaves space outside the 2 dp
 * border, and the later paddings inset the content inside it. The caller's modifier is appended
 * last, so it acts within that inner area rather than around the border.
 */
@Composable
fun ConsentGuardView(
    embed: Embed,
    onGiveConsentClicked: () -> Unit,
    onPrivacySiteClicked: (url: String) -> Unit,
    onPrivacySettingsClicked: () -> Unit,
    modifier: Modifier = Modifier,
) = Column(
    horizontalAlignment = Alignment.CenterHorizontally,
    modifier = Modifier
        .padding(
            vertical = OneTheme.dimensions.spacingLarge
        )
        .border(
            border = BorderStroke(2.dp, OneTheme.colors.consentGuard1)
        )
        .padding(
            horizontal = OneTheme.dimensions.spacingMedium
        )
        .padding(
            top = OneTheme.dimensions.spacingLarge,
            bottom = OneTheme.dimensions.spacingMedium,
        )
        .then(modifier)
) {
    // The title formats the app name and the vendor name into the string resource's two arguments.
    OneText(
        text = stringResource(
            id = R.string.embed_consent_title,
            stringResource(id = R.string.app_name),
            embed.vendor.name,
        ),
        color = OneTheme.colors.consentGuard3,
        style = OneTheme.typography.consentGuard1,
        align = TextAlign.Center,
    )

    OneText(
        text = stringResource(R.string.embed_consent_subtitle),
        color = OneTheme.colors.consentGuard3,
        style = OneTheme.typography.consentGuard2,
        modifier = Modifier.padding(top = OneTheme.dimensions.spacingMedium),
        align = TextAlign.Center,
    )

    // Tapping this button passes control straight to onGiveConsentClicked with no argument.
    OneButtonPrimary(
        text = stringResource(R.string.embed_consent_load_content),
        modifier = Modifier.padding(vertical = OneTheme.dimensions.spacingLarge),
        onClick = onGiveConsentClicked,
    )

    PrivacyView(
        embed = embed,
        onPrivacySiteClicked = onPrivacySiteClicked,
        onPrivacySettingsClicked = onPrivacySettingsClicked,
    )
}

@Composable
internal fun PrivacyView(
    embed: Embed,
    onPrivacySiteClicked: (url: String) -> Unit,
    onPrivacySettingsClicked: () -> Unit,
) {
    // This text is used both to locate the link span and as the annotation tag. The click handler
    // later looks the span up by that tag.
    val privacySite = stringResource(R.string.embed_consent_privacy_site)
    val info = stringResource(R.string.embed_consent_info, embed.vendor.name)
    // start and end of the privacy site link within the info text
    val (start, end) = po1.c(info, privacySite)
    // The underline style and the string annotation use the same start and end. This keeps the
    // visible link and the clickable region exactly aligned.
    val textWithAnnotation = AnnotatedString.Builder().apply {
        append(info)
        addStyle(
            style = SpanStyle(textDecoration = TextDecoration.Underline),
            start = start,
            end = end,
        )
        // Only the tag matters for lookup. The annotation value itself is empty and is never read.
        addStringAnnotation(
            tag = privacySite,
            annotation = "",
            start = start,
            end = end,
        )
    }.toAnnotatedString()

    // This string is resolved here rather than inside onClick, because stringResource can only be
    // called during composition.
    val privacySiteTitle = stringResource(R.string.embed_consent_privacy_site_title)
    // On a tap, annotations tagged with the privacy site text are queried at that single offset. A
    // hit anywhere in the span calls onPrivacySiteClicked with the title string, and a miss does
    // nothing.
    OneAnnotatedText(
        annotatedString = textWithAnnotation,
        color = OneTheme.colors.consentGuard4,
        style = OneTheme.typography.consentGuard3,
        onClick = { offset ->
            textWithAnnotation.getStringAnnotations(
                tag = privacySite,
                start = offset,
                end = offset,
            ).firstOrNull()?.let { onPrivacySiteClicked(privacySiteTitle) }
        },
    )
}
