package ge

import android.content.Context
import android.util.AttributeSet
import news.consent.ConsentGuardLayout

/**
 * Creates a [ConsentGuardLayout] from the given context and attributes.
 *
 * See [EmbedModule].
 */
object ConsentGuardViewFactory : Function2<sn.h_2, pn.a_2, ConsentGuardLayout> {
    override fun invoke(scope: sn.h_2, parameters: pn.a_2): ConsentGuardLayout {
        val context: Context = parameters.a(0, Context::class)
        val attrs: AttributeSet = parameters.a(1, AttributeSet::class)
        return ConsentGuardLayout(
            context,
            attrs,
        )
    }
}
