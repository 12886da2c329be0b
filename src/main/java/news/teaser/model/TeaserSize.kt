/*
 * Display size options for a teaser, plus an Unknown value.
 */
package news.teaser.model

enum class TeaserSize {
    XLarge,
    Large,
    Medium,
    MediumCentered,
    Small,
    XSmall,
    Unknown
}
