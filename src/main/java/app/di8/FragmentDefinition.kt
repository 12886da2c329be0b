/*
 * Supplies a Koin factory that ignores its scope and parameters and builds a new MainNavFragment
 * on every call.
 */
package app.di8

import app.main2.MainNavFragment
import de.fenvatec.oneapp.baseapp.MainFragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that creates the main fragment.
 */
object FragmentDefinition : (Scope, ParametersHolder) -> MainFragment {

    override fun invoke(scope: Scope, parameters: ParametersHolder): MainFragment = MainNavFragment()
}
