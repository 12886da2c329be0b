/*
 * Models the navigation tree as a sealed Element hierarchy, so a when over it can be exhaustive.
 * Section and SubSection hold child lists, which lets the tree nest to any depth. Only
 * TrackedElement subtypes carry tracking and reference data, and both may be null.
 */
package app.consent3

import app.model.Content
import app.model.Reference
import app.model.Tracking

sealed class Element : Content {
    abstract val name: String

    data class Section(
        override val name: String,
        val elements: List<Element>
    ) : Element()

    /**
     * Subtypes must supply nullable tracking and reference; TopLevel, SubSectionEntry and
     * SectionEntry have identical fields and differ only by class.
     */
    sealed class TrackedElement : Element() {
        abstract val tracking: Tracking?
        abstract val reference: Reference?

        data class TopLevel(
            override val name: String,
            override val tracking: Tracking?,
            override val reference: Reference?
        ) : TrackedElement()

        data class SubSection(
            override val name: String,
            override val tracking: Tracking?,
            override val reference: Reference?,
            val elements: List<Element>
        ) : TrackedElement()

        data class SubSectionEntry(
            override val name: String,
            override val tracking: Tracking?,
            override val reference: Reference?
        ) : TrackedElement()

        data class SectionEntry(
            override val name: String,
            override val tracking: Tracking?,
            override val reference: Reference?
        ) : TrackedElement()
    }
}
