package de.fenvatec.oneapp.news.article.impl.data.source.impl.model

import app.article.PromotionBox
import app.model.Content
import fallback.FallbackProvider

/** The article's promotion box ("promotionBox"): title, text, and the button's label and url, for readers and for logged-in ones. */
data class ApiPromotionBox(
    val type: String = "promotionBox",
    val title: String,
    val text: String,
    val label: String,
    val url: String,
    val loggedInLabel: String,
    val loggedInUrl: String,
) : FallbackProvider {

    override fun resolve(): Content = PromotionBox(title, text, label, url, loggedInLabel, loggedInUrl)
}
