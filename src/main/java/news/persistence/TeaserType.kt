/*
 * Lists teaser kinds plus Unknown.
 */
package news.persistence

enum class TeaserType {
    Teaser, NewsTickerTeaser, HighlightedTeaser, Unknown;

    /**
     * The empty companion lets extensions be called on the type.
     */
    companion object
}
