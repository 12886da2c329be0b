/*
 * Binds an embed to a vendor-accept action so that invoking it later runs that action on that
 * embed.
 */
package app.logging

import articledetail.AcceptVendorAction
import app.consent.Embed

class DeferredAction(
    private val receiver: Embed,
    private val callback: AcceptVendorAction
) : () -> Unit {
    override fun invoke() {
        callback.invoke(receiver)
    }
}
