/*
 * Sealed purchase failures: Canceled has no message or cause, and Unknown optionally carries both.
 */
package de.fenvatec.oneapp.pay.impl.domain.exception

internal sealed class PurchaseError(
  override val message: String?,
  override val cause: Throwable?
) : Exception() {
  object Canceled : PurchaseError(null, null)
  data class Unknown(
    override val message: String? = null,
    override val cause: Throwable? = null
  ) : PurchaseError(message, cause)
}
