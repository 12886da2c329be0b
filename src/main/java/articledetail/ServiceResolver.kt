/*
 * Looks up a RemoteConfigClient in the given Koin scope under the qualifier. It returns null when
 * none is found.
 */
package articledetail

import tracking.RemoteConfigClient
import org.koin.core.qualifier.Qualifier as ScopeQualifier
import org.koin.core.scope.Scope

class ServiceResolver(
    private val scope: Scope,
    private val qualifier: ScopeQualifier
) : () -> RemoteConfigClient? {
    override fun invoke(): RemoteConfigClient? = scope.getOrNull(RemoteConfigClient::class, qualifier)
}
