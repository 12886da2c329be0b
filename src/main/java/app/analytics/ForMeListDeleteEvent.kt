/*
 * Records how many items were deleted from the list, paired with a docType string that is the same
 * on every instance. In practice equality and hashing therefore differ only by the count.
 */
package app.analytics

class ForMeListDeleteEvent(
    val deletedQuantity: Int
) : AnalyticsEvent(EventType.ForMeListDeleted){
    val docType: String? = "gelesen"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ForMeListDeleteEvent) return false
        if (deletedQuantity != other.deletedQuantity) return false
        if (docType != other.docType) return false
        return true
    }

    override fun hashCode(): Int {
        // The count seeds the hash directly, so a quantity of 2 gives 31 * 2 = 62 plus the docType
        // hash.
        var result = deletedQuantity
        result = 31 * result + (docType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ForMeListDeleteEvent(deletedQuantity=$deletedQuantity, docType=$docType)"
    }
}
