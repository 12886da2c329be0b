package app.article

import app.model.Content

/** A promotion under the article: its title and text, and a button's label and url, other ones for a logged-in reader. */
data class PromotionBox(
    val title: String,
    val text: String,
    val label: String,
    val url: String,
    val loggedInLabel: String,
    val loggedInUrl: String,
) : Content
