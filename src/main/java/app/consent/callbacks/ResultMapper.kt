/*
 * Declares one conversion from an ArticleType into a TeaserLabel, with no other members.
 */
package app.consent.callbacks

import news.teaser.model.ArticleType
import news.teaser.model.TeaserLabel

interface ResultMapper {
    fun transform(article: ArticleType): TeaserLabel
}
