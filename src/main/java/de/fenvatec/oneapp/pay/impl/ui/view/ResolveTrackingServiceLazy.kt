/*
 * Resolves the NavigationModule instance from component, using component.a() for a b_2 and
 * component.koin.a.b otherwise.
 */
package de.fenvatec.oneapp.pay.impl.ui.view

import jn.a_2
import jn.b_2
import navigation.NavigationModule

class ResolveTrackingServiceLazy(private val component: a_2) : () -> Any? {
    override fun invoke(): Any? {
        return when (component) {
            is b_2 -> component.a()
            else -> component.koin.a.b
        }.a(null, NavigationModule::class, null)
    }
}
