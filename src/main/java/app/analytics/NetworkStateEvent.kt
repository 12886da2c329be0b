/*
 * Property subclass typed String and built with PropertyName.Network, holding a nullable message.
 */
package app.analytics

class NetworkStateEvent(val message: String?) : Property<String>(PropertyName.Network)
