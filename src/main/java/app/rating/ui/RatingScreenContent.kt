/*
 * Composes an article detail screen with a rating flow over it: a rating dialog, then either a
 * store dialog or a feedback dialog. The star count and the three visibility flags are
 * MutableStates shared with the handler objects. When a handler writes one of those flags, the
 * dialogs switch on the next recomposition. Each handler is remembered with the states and
 * callbacks it captures as keys, so it is rebuilt only when one of them changes.
 */
package app.rating.ui

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelStoreOwner
import app.analytics.AnalyticsEvent
import app.analytics.Screen
import app.auth.LoginController
import app.model.ErrorModel
import app.model.Reference
import app.model.TextInline
import app.ui.compose.OneErrorViewContainer
import app.web.WebViewPool
import articledetail.ArticleItem as ContentItem
import app.consent.TORR.StZ.R

class RatingScreenContent(
    private val items: List<ContentItem>,
    private val viewProvider: (ContentItem.Taboola?) -> View?,
    private val appName: String,
    private val onTracking: (AnalyticsEvent) -> Unit,
    private val onFeedbackDismiss: () -> Unit,
    private val onEvent: (AnalyticsEvent) -> Unit,
    private val onOpenStoreEvent: (AnalyticsEvent) -> Unit,
    private val onStoreDismiss: () -> Unit,
    private val scaffoldState: ErrorModel?,
    private val shareEnabled: () -> Boolean,
    private val onNavigate: (TextInline) -> Unit,
    private val headerState: WebViewPool,
    private val screenEvents: Screen,
    private val menuActions: LoginController.LoginCallbacks,
    private val onReference: (Reference) -> Unit,
    private val onOwnerReady: (ViewModelStoreOwner) -> Unit,
    private val onBack: () -> Unit,
    private val onShare: (String, String) -> Unit,
    private val articleUrl: String,
    private val onItemClick: (ContentItem.SectionItem.Teaser) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val copied = androidx.compose.runtime.remember { mutableStateOf(false) }
        val rating = androidx.compose.runtime.remember { mutableStateOf(0) }
        // shareEnabled() is read only on first composition, and remember keeps that first state
        // afterwards.
        val showRatingDialog = androidx.compose.runtime.remember { mutableStateOf(shareEnabled()) }
        val showFeedbackDialog = androidx.compose.runtime.remember { mutableStateOf(false) }
        val showStoreDialog = androidx.compose.runtime.remember { mutableStateOf(false) }
        // Picks the first Taboola item in items, or null if there is none. viewProvider is called
        // with it on every recomposition because the result is not remembered.
        var taboola2: ContentItem.Taboola? = null
        val list = items
        for (item in list) {
            if (item is ContentItem.Taboola) {
                taboola2 = item
                break
            }
        }
        val view = viewProvider(taboola2)
        // These handlers capture the showFeedbackDialog state object itself, not its value, so
        // they can hide the dialog when triggered.
        val currentFeedbackAction = androidx.compose.runtime.remember(onFeedbackDismiss, onEvent, showFeedbackDialog) {
            DismissAndConfirmAction(onFeedbackDismiss, onEvent, showFeedbackDialog)
        }
        val currentFeedbackDismissAction = androidx.compose.runtime.remember(onOpenStoreEvent, showFeedbackDialog) {
            RatingDismissAction(showFeedbackDialog, onOpenStoreEvent)
        }
        // Feedback strings, with the title formatted with appName. This dialog shows only while
        // showFeedbackDialog is true.
        showRatingDialog(
            stringResource(id = R.string.rating_feedback_title, appName),
            stringResource(id = R.string.rating_feedback_text),
            stringResource(id = R.string.rating_feedback_confirm),
            stringResource(id = R.string.rating_abort),
            showFeedbackDialog.value,
            androidx.compose.runtime.remember(onTracking) { DefaultSelectionAction(onTracking) },
            currentFeedbackAction,
            currentFeedbackDismissAction)
        // Store strings, shown while showStoreDialog is true. Cancelling sends
        // Rating3ScreenCanceledEvent to onOpenStoreEvent and hides the dialog through
        // RatingDismissHandler.
        showRatingDialog(
            stringResource(id = R.string.rating_store_title),
            stringResource(id = R.string.rating_store_text),
            stringResource(id = R.string.rating_store_confirm),
            stringResource(id = R.string.rating_abort),
            showStoreDialog.value,
            androidx.compose.runtime.remember(onTracking) { RatingEventAction(onTracking) },
            androidx.compose.runtime.remember(onStoreDismiss, onEvent, showStoreDialog) {
                RatingConfirmAction(onStoreDismiss, onEvent, showStoreDialog)
            },
            androidx.compose.runtime.remember(onOpenStoreEvent, showStoreDialog) {
                RatingDismissHandler(showStoreDialog, onOpenStoreEvent)
            })
        val ratingText = stringResource(id = R.string.rating_text, appName)
        val ratingTitle = stringResource(id = R.string.rating_title)
        val ratingAbort = stringResource(id = R.string.rating_abort)
        val ratingShare = stringResource(id = R.string.rating_share)
        // A star tap writes into rating, and the dialog receives rating.value, so it redraws with
        // the new count.
        val ratingSelectedHandler = androidx.compose.runtime.remember(rating) { RatingStarSelectedHandler(rating) }
        val ratingShareHandler = androidx.compose.runtime.remember(onTracking) { RatingShareHandler(onTracking) }
        // On submit the rating dialog closes and the star count picks the next dialog. For
        // example, 4 opens the store dialog, while 3, or 0 if no star was chosen, opens the
        // feedback dialog.
        val ratingSubmitHandler = androidx.compose.runtime.remember(onEvent, rating, showRatingDialog, showStoreDialog, showFeedbackDialog) {
            RatingSubmitHandler(onEvent, rating, showRatingDialog, showStoreDialog, showFeedbackDialog)
        }
        val dismissAction = androidx.compose.runtime.remember(onOpenStoreEvent, showRatingDialog) {
            DismissAction(showRatingDialog, onOpenStoreEvent)
        }
        RatingAlertDialog(
            ratingTitle,
            ratingText,
            rating.value,
            ratingShare,
            ratingAbort,
            showRatingDialog.value,
            ratingSelectedHandler,
            ratingShareHandler,
            ratingSubmitHandler,
            dismissAction,
        )
        // The column is built and invoked at once inside the container's content. Its owner lambda
        // calls onOwnerReady only when the owner is not null.
        OneErrorViewContainer(scaffoldState) {
            ArticleDetailLazyColumn(items, onNavigate, headerState, screenEvents, menuActions, onReference, { owner -> owner?.let(onOwnerReady) }, onBack, onShare, articleUrl, onItemClick, view, copied)()
        }
    }
}
