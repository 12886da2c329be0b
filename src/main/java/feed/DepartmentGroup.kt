package feed

import app.model.Content
import app.model.Reference
import layout.TitledEntry

/** A group of a department's teasers, headed by the department and linking to its page. */
data class DepartmentGroup(
    val card: Reference,
    val category: String,
    override val title: String?,
    val articles: List<Content>,
) : TitledEntry {
    override val topic: String get() = category
    override val reference: Reference get() = card
    override val children: List<Content> get() = articles
}
