/*
 * Teaser kinds: regular, news ticker, highlighted, or Unknown.
 */
package news.teaser.model

enum class TeaserType {
    Teaser,
    NewsTickerTeaser,
    HighlightedTeaser,
    Unknown
}
