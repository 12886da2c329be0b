/*
 * Keys for search-related values; LAST_SEARCH is the only entry.
 */
package app.search.ui

enum class SearchKey {
    LAST_SEARCH
}
