/*
 * TeaserFeature whose config pairs a ResultMapper label resolver with a ContextStringCheck client
 * resolver.
 */
package app.teaser

import app.ads.viewmodel.TeaserFeature
import app.consent.callbacks.ContextStringCheck
import app.consent.callbacks.ResultMapper

class TeaserProvider : TeaserFeature {
    data class ResolverConfig(
        val labelResolver: ResultMapper,
        val clientResolver: ContextStringCheck
    )
}
