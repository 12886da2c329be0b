/*
 * Lists analytics screens as singletons, each carrying the name string reported for it.
 * UnknownScreen has no name.
 */
package app.analytics

sealed class Screen(open val name: String?) {

    object UnknownScreen : Screen(null)
    object ArticleScreen : Screen("article")
    object SearchScreen : Screen("search")
    object AuthorScreen : Screen("author")
    object SectionScreen : Screen("section")
    object ReadScreen : Screen("gelesen")
    object BookmarkedScreen : Screen("gemerkt")
    object ThemeScreen : Screen("theme")
    object HomepageScreen : Screen("homepage")
    object MyMessagesScreen : Screen("meine_nachrichten")
    object NewsTickerScreen : Screen("newsticker")

    object PlusScreen : Screen(null) {
        /**
         * Computed again on every read from the shared prefix. If prefix is null, Kotlin's
         * nullable plus gives "null_plus".
         */
        override val name: String
            get() = prefix + "_plus"
    }

    companion object {
        /**
         * Shared mutable state that PlusScreen.name reads, so set it before that name is reported.
         */
        var prefix: String? = null
    }
}
