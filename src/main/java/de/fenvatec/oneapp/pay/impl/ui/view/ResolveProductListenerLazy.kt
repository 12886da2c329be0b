/*
 * Resolves the TrackingModule instance from component, using component.a() for a b_2 and
 * component.koin.a.b otherwise.
 */
package de.fenvatec.oneapp.pay.impl.ui.view

import jn.a_2
import jn.b_2
import tracking.TrackingModule

class ResolveProductListenerLazy(private val component: a_2) : () -> Any? {
    override fun invoke(): Any? {
        return when (component) {
            is b_2 -> component.a()
            else -> component.koin.a.b
        }.a(null, TrackingModule::class, null)
    }
}
