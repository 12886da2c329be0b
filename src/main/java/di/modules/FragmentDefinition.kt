/*
 * Koin fragment factory that builds a WebViewFragmentImpl with no arguments and ignores the scope
 * and parameters it receives.
 */
package di.modules

import news.web.view.WebViewFragmentImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FragmentDefinition : Function2<Scope, ParametersHolder, WebViewFragmentImpl> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): WebViewFragmentImpl = WebViewFragmentImpl(

    )
}
