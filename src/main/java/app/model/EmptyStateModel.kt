/*
 * Holds the optional icon resource, title and description for an empty screen; equality stays the
 * generated one over all three fields.
 */
package app.model

import androidx.annotation.DrawableRes

data class EmptyStateModel(
    @DrawableRes
    val icon: Int?,
    val titleText: String,
    val descriptionText: String,
) {
    // Hash and text form list the texts before the icon.
    override fun hashCode(): Int {
        var result = titleText.hashCode()
        result = 31 * result + descriptionText.hashCode()
        // A null icon adds 0, so the hash still depends only on the two texts.
        result = 31 * result + (icon?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EmptyStateModel(titleText=$titleText, descriptionText=$descriptionText, icon=$icon)"
    }
}
