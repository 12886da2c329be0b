/*
 * Reads the Context at index 0 and the AttributeSet at index 1, so callers must pass them in that
 * order. The scope is not used.
 */
package ge

import android.content.Context
import android.util.AttributeSet
import news.consent.ConsentGuardLayout
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates a [ConsentGuardLayout] from the given context and attributes.
 *
 * See [EmbedModule].
 */
object ConsentGuardViewFactory : Function2<Scope, ParametersHolder, ConsentGuardLayout> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConsentGuardLayout {
        val context: Context = parameters.elementAt(0, Context::class)
        val attrs: AttributeSet = parameters.elementAt(1, AttributeSet::class)
        return ConsentGuardLayout(
            context,
            attrs,
        )
    }
}
