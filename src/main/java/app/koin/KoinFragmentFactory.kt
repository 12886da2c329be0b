/*
 * Lets fragments be created through Koin. The fragment manager names a fragment class, and that
 * class is looked up as a Koin definition. When none resolves, the default reflective
 * FragmentFactory creation is used.
 */
package app.koin

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import org.koin.core.component.KoinComponent
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

class KoinFragmentFactory(
    private val scope: Scope?,
) : FragmentFactory(), KoinComponent {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        return classForName(className).getFragment() ?: super.instantiate(classLoader, className)
    }

    private fun classForName(className: String): KClass<*> {
        // Throws ClassNotFoundException for an unknown name before Koin is asked.
        val clazz = Class.forName(className)
        return clazz.kotlin
    }

    // Only the given scope is asked when there is one, otherwise the root scope.
    private fun KClass<*>.getFragment(): Fragment? {
        return if (scope != null) {
            scope.getOrNull<Fragment>(this, null, null)
        } else {
            getKoin().scopeRegistry.rootScope.getOrNull<Fragment>(this, null, null)
        }
    }
}
