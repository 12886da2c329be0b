package feed

import app.model.Content
import app.model.Reference
import layout.TitledEntry

/** A group of a topic's teasers, headed by the topic and linking to its page. */
data class TopicGroup(
    val pageReference: Reference,
    override val topic: String,
    override val title: String?,
    val content: List<Content>,
) : TitledEntry {
    override val reference: Reference get() = pageReference
    override val children: List<Content> get() = content
}
