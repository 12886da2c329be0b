/*
 * Exception that carries only a text message and no cause.
 */
package de.fenvatec.oneapp.pay.impl.data.source.impl

internal class BillingException(message: String) : Exception(message)
