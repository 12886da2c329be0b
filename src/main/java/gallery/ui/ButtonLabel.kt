package gallery.ui

/** Contains the button label and the activated action */
sealed class ButtonLabel {

    /**
     * Label text the button showed, handed back to the click handler.
     */
    abstract val buttonName: String

    /** Expands the gallery */
    data class Expanded(override val buttonName: String) : ButtonLabel()

    /** Collapses the gallery */
    data class Collapsed(override val buttonName: String) : ButtonLabel()
}
