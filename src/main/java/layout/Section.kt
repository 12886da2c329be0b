package layout

import app.model.Content

/** A topic cluster of the feed: its items under a title or a logo. */
interface Section : Content {
    val children: List<Content>
}

/** A topic cluster under a title. */
interface PlainSection : Section {
    val title: String
}

/** A topic cluster under the logo of its kind. */
interface LogoSection : Section {
    val sectionType: SectionType
}
