/*
 * A Moshi-readable offer page payload that, as a FallbackProvider, turns itself into
 * OfferPageContent.
 */
package de.fenvatec.oneapp.pay.impl.data.model

import com.squareup.moshi.JsonClass
import app.model.Content
import de.fenvatec.oneapp.core.shared.data.model.ApiTracking
import fallback.FallbackProvider
import app.mapping.toTracking
import offer.OfferPageContent
import java.util.UUID

@JsonClass(generateAdapter = true)
data class ApiOfferPage(
    val type: String = "offerPage",
    val webComponent: String,
    val tracking: ApiTracking?,
    ) : FallbackProvider {
    override fun resolve(): Content {
        // Each call creates a new random UUID as the content id, so resolving twice gives
        // different ids.
        return OfferPageContent(UUID.randomUUID().toString(), webComponent, tracking?.toTracking())
    }
}
