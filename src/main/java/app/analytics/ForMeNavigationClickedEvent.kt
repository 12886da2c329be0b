/*
 * Records a navigation button press by its name. Two events are equal exactly when their names are
 * equal, and the hash is the name's own hash, so equals and hashCode stay consistent.
 */
package app.analytics

class ForMeNavigationClickedEvent(buttonName: String) : AnalyticsEvent(EventType.ForMeNavigationClicked) {
    val buttonName: String = buttonName

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ForMeNavigationClickedEvent) return false
        if (buttonName != other.buttonName) return false
        return true
    }

    override fun hashCode(): Int {
        return buttonName.hashCode()
    }

    override fun toString(): String {
        return "ForMeNavigationClickedEvent(buttonName=$buttonName)"
    }
}
