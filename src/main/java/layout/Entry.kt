package layout

import app.model.Content
import app.model.Reference

/** A group of the feed: its items, folding under a header where it has one. */
interface Entry : Content {
    val children: List<Content>
}

/** A group with a header that names its topic or department and links to its page. */
interface TitledEntry : Entry {
    val topic: String
    val title: String?
    val reference: Reference
}
