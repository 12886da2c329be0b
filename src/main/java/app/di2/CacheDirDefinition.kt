/*
 * A Koin definition providing an OkHttp disk Cache in the application's cache directory. The cache
 * is capped at 10 × 1024 × 1024 = 10,485,760 bytes.
 */
package app.di2

import okhttp3.Cache
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.io.File

object CacheDirDefinition : Function2<Scope, ParametersHolder, Cache> {
    override fun invoke(scope: Scope, params: ParametersHolder): Cache {
        val cacheDir: File = scope.androidContext().applicationContext.cacheDir
        return Cache(cacheDir, 10L * 1024 * 1024)
    }
}
