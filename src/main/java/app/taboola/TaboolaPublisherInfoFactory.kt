/*
 * A Koin definition that builds a TBLPublisherInfo from the name given at construction and ignores
 * the scope and parameters.
 */
package app.taboola

import com.taboola.android.TBLPublisherInfo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TaboolaPublisherInfoFactory(
    val publisherName: String,
) : Function2<Scope, ParametersHolder, TBLPublisherInfo> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TBLPublisherInfo {
        return TBLPublisherInfo(publisherName)
    }
}
