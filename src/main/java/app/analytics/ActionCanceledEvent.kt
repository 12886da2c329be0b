package app.analytics

/**
 * An analytics event for when an action gets canceled, e.g. an article is not deleted from the bookmarks
 */
data class ActionCanceledEvent(
    val docType: Screen? = Screen.BookmarkedScreen,
    val action: UiAction.ArticleDeleteOutcome = UiAction.ArticleDeleteOutcome.ArticleDeleteCanceled
) : AnalyticsEvent(EventType.ActionCanceled)
