/*
 * Draws the notification inbox from the view model's state: a top bar, then, under
 * pull-to-refresh, the pushes grouped by day, the error, or the empty view. Showing the screen
 * sends Opened, and a pull sends Refresh. A tap on an entry hands its push's reference to
 * NavigateToArticleDetailRef.
 */
package app.notificationinbox.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.consent.TORR.StZ.R
import app.model.ErrorModel.ErrorModelFactory
import app.model.Maybe
import app.theme.OneTheme
import app.theme.OneThemeWithDefaults
import app.theme.defaultContentWidth
import app.ui.compose.OneErrorView
import app.ui.compose.OneIcon
import app.ui.compose.OneSwipeRefresh
import app.ui.compose.OneText
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import model.NotificationInboxScreenEvents
import viewmodel.NotificationInboxViewModel

/** The notification inbox: its toolbar, and the pushes by day (or the empty state, or the error). */
@Composable
fun NotificationInbox(viewModel: NotificationInboxViewModel) {
    OneThemeWithDefaults {
        val state = viewModel.state.collectAsState().value
        val onEvent = OnEventRef(viewModel)
        // Keyed on viewModel, so it runs when first shown and not on each recomposition.
        LaunchedEffect(viewModel) { onEvent(NotificationInboxScreenEvents.Opened) }
        Column(Modifier.fillMaxSize().background(OneTheme.colors.background2)) {
            ToggleRow(ReloadAction(viewModel), OnLoadAction(viewModel))
            OneSwipeRefresh(state.isLoading, { onEvent(NotificationInboxScreenEvents.Refresh) }) {
                // Data that is not Maybe.Just counts as no days.
                val days = (state.data as? Maybe.Just)?.value.orEmpty()
                val error = state.getError()
                // Order matters: loaded days win over an error. The empty view shows only with no
                // days, no error and nothing loading. While loading with nothing yet, only the
                // refresh indicator shows.
                when {
                    days.isNotEmpty() -> LazyColumn(Modifier.fillMaxSize()) {
                        days.forEach { (day, entries) ->
                            item { DayHeading(day) }
                            // Each day gives one heading item followed by one item per entry.
                            items(entries) { entry -> InboxEntry(entry, NavigateToArticleDetailRef(viewModel)) }
                        }
                    }
                    error != null -> OneErrorView(ErrorModelFactory.fromThrowable(error))
                    !state.isLoading -> NotificationInboxEmpty()
                }
            }
        }
    }
}

/** The inbox's toolbar: back, its title, and the push settings. */
@Composable
fun ToggleRow(onBack: () -> Unit, onSettings: () -> Unit) {
    // This bar only wires the two given callbacks to its back and settings buttons.
    TopAppBar(
        title = { OneText(stringResource(R.string.notification_title), OneTheme.colors.tabBar1, OneTheme.typography.title1) },
        navigationIcon = {
            IconButton(onClick = onBack) { Icon(Icons.Filled.ArrowBack, null, tint = OneTheme.colors.navBar1) }
        },
        actions = {
            IconButton(onClick = onSettings) { OneIcon(painterResource(R.drawable.ic_sliders), null, tint = OneTheme.colors.navBar1) }
        },
        backgroundColor = OneTheme.colors.background0,
    )
}

@Composable
private fun DayHeading(day: LocalDate) {
    val today = LocalDate.now()
    // Compared with the device's current date: today and the day before get their own strings. Any
    // other day is formatted as full weekday name, day of month with a dot, then full month name.
    val text = when (day) {
        today -> stringResource(R.string.notification_today)
        today.minusDays(1) -> stringResource(R.string.notification_yesterday)
        else -> day.format(DateTimeFormatter.ofPattern("EEEE, d. MMMM"))
    }
    OneText(
        text, OneTheme.colors.title1, OneTheme.typography.title1,
        Modifier.defaultContentWidth().padding(top = OneTheme.dimensions.space6, bottom = OneTheme.dimensions.space3),
    )
}

@Composable
private fun InboxEntry(entry: NotificationInboxViewModel.Entry, onClick: (app.model.Reference?) -> Any?) {
    // Read entries use the muted copy colour for title and subtitle, unread ones the headline
    // colour; the time is muted either way.
    val color = if (entry.isRead) OneTheme.colors.copy2 else OneTheme.colors.headline1
    Column(
        Modifier.fillMaxWidth().clickable { onClick(entry.push.reference) }.padding(vertical = OneTheme.dimensions.space3),
    ) {
        Column(Modifier.defaultContentWidth()) {
            // Each line is left out when its value is null.
            entry.time?.let { OneText(it, OneTheme.colors.copy2, OneTheme.typography.byline1) }
            entry.push.title?.let { OneText(it, color, OneTheme.typography.headline5) }
            entry.push.subTitle?.let { OneText(it, color, OneTheme.typography.copy1) }
        }
    }
}
