/*
 * Closed set of page origins, each a singleton with a fixed path string, such as "homepage" for
 * Homepage; SearchClickedEvent carries one of them.
 */
package app.analytics

sealed class PageSource(val path: String) {
    object Homepage : PageSource("homepage")
    object Newsticker : PageSource("newsticker")
    object TenantPlus : PageSource("tenantPlus")
    object MyTenant : PageSource("myTenant")
    object Ressorts : PageSource("ressorts")
    object RessortPage : PageSource("ressortPage")
    object Gemerkt : PageSource("gemerkt")
    object Gelesen : PageSource("gelesen")
}
