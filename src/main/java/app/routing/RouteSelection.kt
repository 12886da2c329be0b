/*
 * Wraps one untyped value. It is read as a list of RouteInfo for queries and strategy choice, and
 * as a mutable set of Route for removal. Strategy choice looks only at the first element's flag.
 */
package app.routing

import app.net.Route
import app.routing.model.RouteInfo
import app.routing.strategy.MultiRouteStrategy
import app.routing.strategy.RouteStrategy
import app.routing.strategy.SingleRouteStrategy

class RouteSelection(private val value: Any) : RouteSelector {
    constructor() : this(mutableSetOf<Route>())

    override fun getRoutes(): List<*> {
        return value as List<*>
    }

    @Synchronized
    fun removeRoute(route: Route) {
        (value as MutableSet<Route>).remove(route)
    }

    override fun isSingleRoute(): Boolean {
        // Example: one entry with the flag set gives true, while two entries give false even if
        // both flags are set.
        return (value as List<*>).size == 1 && (value[0] as RouteInfo).isSingleRoute
    }

    public override fun createStrategy(): RouteStrategy {
        // An empty list makes index 0 throw IndexOutOfBoundsException. A first entry that is not
        // single picks MultiRouteStrategy whatever the other entries hold.
        return if (((value as List<*>)[0] as RouteInfo).isSingleRoute) {
            SingleRouteStrategy(value as List<*>)
        } else {
            MultiRouteStrategy(value as List<*>)
        }
    }
}
