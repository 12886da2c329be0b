/*
 * Data-free singleton Content marker; all uses share the same object.
 */
package app.model

internal object Spacer : Content
