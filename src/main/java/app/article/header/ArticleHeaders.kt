package app.article.header

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.model.ContentItem
import app.model.TextInline
import app.theme.OneTheme
import app.theme.defaultContentWidth
import app.ui.compose.OneText
import app.ui.compose.OneTextInlines
import app.consent.TORR.StZ.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun Author(
    text: ContentItem,
    onClick: (TextInline) -> Unit
) {
    OneTextInlines(
        inlines = text.content,
        color = OneTheme.colors.textPrimary,
        style = OneTheme.typography.body,
        modifier = Modifier.defaultContentWidth().padding(
            bottom = OneTheme.dimensions.spacingMedium
        ),
        onClick = onClick
    )
}

@Composable
fun Headline(text: String) {
    OneText(
        text = text,
        color = OneTheme.colors.headline,
        style = OneTheme.typography.headline,
        modifier = Modifier.defaultContentWidth().padding(bottom = OneTheme.dimensions.spacingSmall),
    )
}

@Composable
fun Kicker(text: String) {
    OneText(
        text = text,
        color = OneTheme.colors.kicker,
        style = OneTheme.typography.kicker,
        modifier = Modifier.defaultContentWidth().padding(bottom = OneTheme.dimensions.spacingXSmall),
    )
}

@Composable
fun PublicationDateTime(dateTime: Date){
    OneText(
        text = stringResource(
            id = R.string.article_date_time,
            SimpleDateFormat("d. MMMM yyyy, HH:mm", Locale.getDefault()).format(dateTime),
        ),
        color = OneTheme.colors.date,
        style = OneTheme.typography.date,
        modifier = Modifier.defaultContentWidth().padding(
            bottom = OneTheme.dimensions.spacingSmall
        ),
    )
}

@Composable
fun Summary(text: ContentItem) {
    OneTextInlines(
        inlines = text.content,
        color = OneTheme.colors.summary,
        style = OneTheme.typography.summary,
        modifier = Modifier.defaultContentWidth().padding(
            bottom = OneTheme.dimensions.spacingMedium
        )
    )
}
