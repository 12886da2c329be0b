/*
 * Base class for analytics properties. Each subclass sets T to its value's type and passes a
 * PropertyName.
 */
package app.analytics

abstract class Property<T>(val name: PropertyName)
