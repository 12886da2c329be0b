/*
 * Sealed hierarchy of user interface actions, grouped by kind, in which each singleton carries the
 * string reported for it.
 */
package app.analytics

sealed class UiAction {
    sealed class DialogOutcome(val value: String) : UiAction() {
        object PositiveOutcome : DialogOutcome("positive")
        object NegativeOutcome : DialogOutcome("negative")
    }

    sealed class TabbarTarget(val name: String) : UiAction() {
        object NavigationTarget : TabbarTarget("navigation")
        object RootTarget : TabbarTarget("root")
        object ScrollToTopTarget : TabbarTarget("scroll_to_top")
    }

    sealed class ArticleDeleteOutcome : UiAction() {
        /**
         * Declared in the sealed base, so every subtype, including ArticleDeleteCanceled, shares
         * this one fixed value.
         */
        val value = "delete_article_canceled"
        object ArticleDeleteCanceled : ArticleDeleteOutcome()
    }
}
