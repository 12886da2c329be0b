package gallery.ui

/** Indicates the different states of the button expansion */
enum class ButtonState {
    /** Hides the button */
    HIDE,

    /** Shows intitially the gallery */
    SHOW,

    /** Shows more of the gallery */
    SHOW_MORE,

    /** Shows less of the gallery */
    COLLAPSE
}
