/*
 * Holds the teaser resolver config: a mapper from article type to a teaser's label, and a check
 * that a news ticker source key is one of this flavor's own.
 */
package flavor

import android.content.Context
import app.consent.TORR.StZ.R
import app.consent.callbacks.ContextStringCheck
import app.consent.callbacks.ResultMapper
import app.teaser.TeaserProvider
import news.teaser.model.ArticleType
import news.teaser.model.TeaserLabel

/** This flavor's teaser config: the label of each article type, and which news ticker sources are the brand's own. */
object TeaserConfigs {
    val teaser = TeaserProvider.ResolverConfig(
        labelResolver = object : ResultMapper {
            // The when has no else: every ArticleType gets a label, and a new constant must be
            // mapped here before this compiles.
            override fun transform(article: ArticleType): TeaserLabel = when (article) {
                ArticleType.BRAND_PLUS -> TeaserLabel.LabelRes(R.drawable.teaser_label_plus)
                ArticleType.COMMENTARY -> TeaserLabel.LabelRes(R.drawable.teaser_label_commentary)
                ArticleType.EXCLUSIVE -> TeaserLabel.LabelRes(R.drawable.teaser_label_exclusive)
                ArticleType.LIVE -> TeaserLabel.AnimatedLabelRes()
                ArticleType.OPINION -> TeaserLabel.LabelRes(R.drawable.teaser_label_opinion)
                ArticleType.MAGAZINE -> TeaserLabel.LabelRes(R.drawable.teaser_label_magazine)
                ArticleType.ONLINE_BLOG -> TeaserLabel.LabelRes(R.drawable.teaser_label_blog)
                ArticleType.IMAGE_GALLERY -> TeaserLabel.LabelRes(R.drawable.teaser_label_gallery)
                ArticleType.VIDEO -> TeaserLabel.LabelRes(R.drawable.teaser_label_video)
                // An unknown type gets a text kicker rather than a drawable label.
                ArticleType.UNKNOWN -> TeaserLabel.Kicker("")
            }
        },
        clientResolver = object : ContextStringCheck {
            // Reads the string array from the resources on each call and matches ignoring case, so
            // key "ABC" matches an entry "abc"; an empty array gives false.
            override fun isAllowed(context: Context, key: String): Boolean =
                context.resources.getStringArray(R.array.teaser_own_sources).any { it.equals(key, ignoreCase = true) }
        },
    )
}
