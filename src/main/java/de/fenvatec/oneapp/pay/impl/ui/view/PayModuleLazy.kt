/*
 * Resolves the PayModuleImpl.Config instance from component, using component.a() when it is a b_2
 * and component.koin.a.b otherwise.
 */
package de.fenvatec.oneapp.pay.impl.ui.view

import de.fenvatec.oneapp.pay.impl.PayModuleImpl
import jn.a_2
import jn.b_2

class PayModuleLazy(private val component: a_2) : () -> Any? {
    override fun invoke(): Any? {
        return when (component) {
            is b_2 -> component.a()
            else -> component.koin.a.b
        }.a(null, PayModuleImpl.Config::class, null)
    }
}
