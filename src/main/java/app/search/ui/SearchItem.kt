/*
 * Closed set of row kinds a search list can show; each holds only its row's data, and Divider
 * carries none.
 */
package app.search.ui

import app.page.PageIntro

sealed class SearchItem {
    data class StartSearch(val searchTerm: String) : SearchItem()
    data class SearchHeader(val type: SearchKey) : SearchItem()
    data class SearchIntro(val pageIntro: PageIntro) : SearchItem()
    data class LastSearch(val searchTerm: String) : SearchItem()
    data class Teaser(val teaser: news.teaser.model.Teaser) : SearchItem()
    object Divider : SearchItem()
}
