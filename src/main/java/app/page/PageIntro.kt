package app.page

import app.model.Content

/** The intro at the top of a page: its title and description, and the pop-over that explains the page. */
data class PageIntro(
    val title: String?,
    val description: String?,
    val popOver: IntroLink?,
) : Content

/** The pop-over of a page intro. */
data class IntroLink(
    val headline: String,
    val text: String,
)
