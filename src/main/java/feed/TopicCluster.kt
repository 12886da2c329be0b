package feed

import app.model.Content
import layout.LogoSection
import layout.PlainSection
import layout.SectionType

/** A topic cluster: its teasers under a title or under a logo. */
sealed class TopicCluster : Content {

    data class TitleTopicCluster(override val title: String, val content: List<Content>) : TopicCluster(), PlainSection {
        override val children: List<Content> get() = content
    }

    data class EventState(val eventLogo: SectionType, val content: List<Content>) : TopicCluster(), LogoSection {
        override val sectionType: SectionType get() = eventLogo
        override val children: List<Content> get() = content
    }
}
