/*
 * Stateless singleton Content item; every reference shares one instance.
 */
package app.model

internal object Divider : Content
