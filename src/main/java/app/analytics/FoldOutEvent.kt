/*
 * Carries a fold-out analytics event tagged with a screen, a group key and a group title. Equality
 * and hashing compare all three values, so two events built from the same values count as equal in
 * sets and maps.
 */
package app.analytics

class FoldOutEvent(
    docType: Screen?,
    group: String?,
    groupTitle: String?
) : AnalyticsEvent(type = EventType.FoldOut) {
    val docType: Screen? = docType
    val group: String? = group
    val groupTitle: String? = groupTitle

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FoldOutEvent) return false
        if (docType != other.docType) return false
        if (group != other.group) return false
        if (groupTitle != other.groupTitle) return false
        return true
    }

    /**
     * Folds the three hashes together with the factor 31 and uses 0 for each null, so an event
     * with all three values null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = docType?.hashCode() ?: 0
        result = 31 * result + (group?.hashCode() ?: 0)
        result = 31 * result + (groupTitle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FoldOutEvent(docType=$docType, group=$group, groupTitle=$groupTitle)"
    }
}
