package devsettings.ui

/**
 * Adapts a no-argument toggle to the Switch's onCheckedChange signature.
 */
class SwitchChangeAdapter(private val onToggle: () -> Unit) : (Boolean) -> Unit {

    // The new switch state is ignored; the callback toggles the setting itself.
    override fun invoke(checked: Boolean) {
        onToggle()
    }
}
