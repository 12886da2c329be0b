package author.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import app.analytics.Screen
import app.author.ui.AuthorUiState
import app.author.ui.AuthorViewModel
import app.model.ErrorModel
import app.model.Reference
import app.theme.LocalColors
import app.theme.LocalDimensions
import app.theme.OneThemeWithDefaults
import app.theme.defaultContentWidth
import app.ui.compose.Divider
import app.ui.compose.OneErrorViewContainer
import app.ui.compose.OneSwipeRefresh

import app.analytics.TrackingParam

import news.teaser.Teaser

/**
 * Every argument is forwarded unchanged, so both layouts get the same expanded flag, callbacks and
 * modifier.
 */
@Composable
fun AuthorItem(
    item: AuthorUiState.Author,
    expanded: Boolean,
    onShowMoreClicked: () -> Unit,
    onReferenceClicked: (Reference) -> Unit,
    modifier: Modifier
) {
    // The item decides which of the two author layouts is shown.
    if (item.hasImage) {
        AuthorWithImage(item, expanded, onShowMoreClicked, onReferenceClicked, modifier)
    } else {
        AuthorWithoutImage(item, expanded, onShowMoreClicked, onReferenceClicked, modifier)
    }
}

/**
 * Connects AuthorViewModel to AuthorScaffold. It collects four of the view model's streams as
 * Compose state and passes its refresh, show-more and open-reference methods as callbacks, so each
 * new emission recomposes the scaffold.
 */
@Composable
fun AuthorScreen(
    viewModel: AuthorViewModel
) {
    OneThemeWithDefaults {
        // The initial values given here (false, an empty list) are what render before the first
        // emission. Errors are collected without one, so that stream supplies its own current
        // value.
        val loading by viewModel.loadingFlow.collectAsState(false)
        val errors by viewModel.errors.collectAsState()
        val items by viewModel.items.collectAsState(emptyList())
        val isLoading by viewModel.isLoading.collectAsState(false)

        // The loading stream becomes the scaffold's expanded flag, which drives the
        // pull-to-refresh indicator. The isLoading stream is passed separately and reaches each
        // author item.
        AuthorScaffold(
            items = items,
            theme = Screen.AuthorScreen,
            expanded = loading,
            onRefresh = viewModel::refresh,
            screenState = errors,
            isLoading = isLoading,
            onShowMore = viewModel::onShowMoreClicked,
            onReferenceClicked = viewModel::openReference
        )
    }
}

@Composable
fun AuthorScaffold(
    items: List<AuthorUiState>,
    theme: Screen,
    expanded: Boolean,
    onRefresh: () -> Unit,
    screenState: ErrorModel?,
    isLoading: Boolean,
    onShowMore: () -> Unit,
    onReferenceClicked: (Reference) -> Unit,
    modifier: Modifier = Modifier
) {
    // The colors are read once per composition and supply only the refresh container's background.
    val colors = LocalColors.current

    // The refreshing indicator follows expanded, and onRefresh is called when the user pulls to
    // refresh.
    OneSwipeRefresh(
        refreshing = expanded,
        onRefresh = onRefresh,
        modifier = modifier.background(colors.background0)
    ) {
        // The whole list is the content of the error container, with screenState handed in as its
        // error.
        OneErrorViewContainer(error = screenState) {
            // The caller's modifier is reused for the refresh container, this list and every row,
            // so anything added to it applies at each of these levels.
            LazyColumn(
                modifier = modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Author rows receive isLoading as their expanded flag. For teasers, adUnit is the
                // firebase tracking entry under the DocType parameter name; it is null when
                // tracking, the map or the entry is missing, or when the value is not a String.
                items(items) { item ->
                    when (item) {
                        is AuthorUiState.Author -> AuthorItem(
                            item = item,
                            expanded = isLoading,
                            onShowMoreClicked = onShowMore,
                            onReferenceClicked = onReferenceClicked,
                            modifier = modifier
                        )

                        is AuthorUiState.Teaser -> Teaser(
                            teaser = item.teaser,
                            docType = theme,
                            adUnit = item.teaser.tracking?.let { it.firebase?.get(TrackingParam.DocType.paramName) as? String }
                        )

                        is AuthorUiState.Loading -> Divider(
                            modifier = modifier
                                .defaultContentWidth()
                                .padding(top = LocalDimensions.current.space7)
                        )

                        is AuthorUiState.Idle -> AuthorTeaserHeader(modifier.defaultContentWidth())
                    }
                }
            }
        }
    }
}
