/*
 * A predicate that decides whether an embed is shown for this article, given a set of vendors.
 */
package articledetail

import app.flow.GetArticleUseCase

class EmbedVisibilityFilter(
    private val article: GetArticleUseCase.ArticleWithBookmarkAndConsent,
    private val vendors: Set<app.consent.Vendor>
) : (app.consent.Embed) -> Boolean {

    override operator fun invoke(embed: app.consent.Embed): Boolean {
        embed.run {
            val isBlocked = needsConsent && !article.consentedVendors.contains(vendor.id)
            // An embed is shown if it is not blocked or its vendor is in vendors. For example, an
            // embed that needs consent, has none and whose vendor is absent gives false.
            return !isBlocked || vendors.contains(vendor)
        }
    }
}
