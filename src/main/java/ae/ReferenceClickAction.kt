/*
 * Click handler that passes the held text link's reference to the callback.
 */
package ae

import app.model.Reference
import app.model.TextLink

class ReferenceClickAction(
    val onClick: (Reference) -> Unit,
    val state: TextLink
) : () -> Unit {
    override fun invoke() {
        onClick(state.reference)
    }
}
