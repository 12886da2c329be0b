package articledetail

import app.config.RemoteConfigClient
import app.di.qualifier.ScopeQualifier
import app.di.scope.Scope

class ServiceResolver(
    private val scope: Scope,
    private val qualifier: ScopeQualifier
) : () -> RemoteConfigClient? {
    override fun invoke(): RemoteConfigClient? = scope.get(null, RemoteConfigClient::class, qualifier)
}
