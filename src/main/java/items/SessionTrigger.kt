package items

import app.model.Content

/** The interactive tutorial block (JSON type `interactiveEditorial`): a header over the content it holds. */
data class SessionTrigger(val header: String, val content: List<Content>) : Content
