package app.teaser

import app.ads.viewmodel.TeaserFeature
import app.consent.callbacks.ContextStringCheck
import app.consent.callbacks.ResultMapper

class TeaserProvider : TeaserFeature {
    data class Config(
        val labelResourceResolver: ResultMapper,
        val clientSourceResolver: ContextStringCheck
    )
}
