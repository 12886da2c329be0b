/*
 * Models the navigation tree read from JSON and turns it into navigation elements. Section and
 * SubSection hold child lists that may contain nulls, and toElement walks those lists recursively.
 * TopLevel, SectionEntry and SubSectionEntry are leaves that copy name, tracking and reference
 * into the Element.TrackedElement of the same kind. resolve, required by FallbackProvider, returns
 * an element with the same values as toElement, so each node offers one mapping through two entry
 * points.
 */
package de.fenvatec.oneapp.core.config.impl.data.source.model

import com.squareup.moshi.JsonClass
import de.fenvatec.oneapp.core.shared.data.model.ApiReference
import de.fenvatec.oneapp.core.shared.data.model.ApiTracking
import fallback.FallbackProvider
import app.mapping.toTracking
import app.model.Content
import app.consent3.Element

/**
 * Sealed, so the node kinds are fixed to Section and the four Entry subclasses below, and a `when`
 * over ApiNavigation can cover every kind without an else branch.
 */
sealed class ApiNavigation: FallbackProvider {

    // Maps this node to its navigation element; null children are skipped by the callers.
    abstract fun toElement(): Element

    /**
     * type defaults to "section" when not supplied, and name is required. Because children are
     * nullable, a list such as [SectionEntry A, null, SubSection B] maps to a section holding two
     * elements.
     */
    @JsonClass(generateAdapter = true)
    data class Section(
        val type: String = "section",
        val name: String,
        val elements: List<ApiNavigation?>
    ): ApiNavigation() {

        /**
         * Delegates to resolve so that both paths return the same Element.Section.
         */
        override fun toElement(): Element = resolve()

        /**
         * Each non-null child is mapped through its own toElement, so nested sub-sections convert
         * recursively; an empty or all-null list gives a section with no elements.
         */
        override fun resolve(): Element.Section = Element.Section(
            name = name,
            elements = elements.mapNotNull { it?.toElement() }
        )
    }

    /**
     * Groups the node kinds that carry optional tracking and a reference. A null tracking or
     * reference stays null in the mapped element rather than failing.
     */
    sealed class Entry: ApiNavigation() {

        @JsonClass(generateAdapter = true)
        data class TopLevel(
            val type: String = "topLevelEntry",
            val name: String,
            val tracking: ApiTracking?,
            val reference: ApiReference?,
        ): Entry() {

            /**
             * Builds the same TopLevel element as toElement does, so change both together to keep
             * the two paths equal.
             */
            override fun resolve(): Content = Element.TrackedElement.TopLevel(
                reference = reference?.toModel(),
                tracking = tracking?.toTracking(),
                name = name
            )

            override fun toElement(): Element = Element.TrackedElement.TopLevel(
                reference = reference?.toModel(),
                tracking = tracking?.toTracking(),
                name = name
            )
        }

        @JsonClass(generateAdapter = true)
        data class SectionEntry(
            val type: String = "sectionEntry",
            val name: String,
            val tracking: ApiTracking?,
            val reference: ApiReference?
        ): Entry() {

            /**
             * Mirrors toElement below field for field; keep the two in step when a property is
             * added.
             */
            override fun resolve(): Content = Element.TrackedElement.SectionEntry(
                reference = reference?.toModel(),
                tracking = tracking?.toTracking(),
                name = name
            )

            override fun toElement(): Element = Element.TrackedElement.SectionEntry(
                reference = reference?.toModel(),
                tracking = tracking?.toTracking(),
                name = name
            )
        }

        @JsonClass(generateAdapter = true)
        data class SubSection(
            val type: String = "subSection",
            val name: String,
            val tracking: ApiTracking?,
            val reference: ApiReference?,
            val elements: List<ApiNavigation?>,
        ): Entry() {

            /**
             * Same delegation as Section, so toElement and resolve yield one identical SubSection.
             */
            override fun toElement(): Element = resolve()

            /**
             * Keeps the sub-section's own tracking and reference and converts its children the way
             * Section does, so a SubSection nested inside another descends to any depth.
             */
            override fun resolve(): Element.TrackedElement.SubSection =
                Element.TrackedElement.SubSection(
                    name = name,
                    tracking = tracking?.toTracking(),
                    reference = reference?.toModel(),
                    elements = elements.mapNotNull { it?.toElement() }
                )
        }

        @JsonClass(generateAdapter = true)
        data class SubSectionEntry(
            val type: String = "subSectionEntry",
            val name: String,
            val tracking: ApiTracking?,
            val reference: ApiReference?
        ): Entry() {

            /**
             * The argument order differs from the other entries, but named arguments make that
             * irrelevant; the values match toElement below.
             */
            override fun resolve(): Content =
                Element.TrackedElement.SubSectionEntry(
                    name = name,
                    tracking = tracking?.toTracking(),
                    reference = reference?.toModel()
                )

            override fun toElement(): Element =
                Element.TrackedElement.SubSectionEntry(
                    name = name,
                    tracking = tracking?.toTracking(),
                    reference = reference?.toModel()
                )
        }
    }
}
