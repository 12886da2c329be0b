package app.di2

import app.net.FileCache
import com.taboola.android.utils.a_2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.io.File

object CacheDirDefinition : Function2<Scope, ParametersHolder, FileCache> {
    override fun invoke(scope: Scope, params: ParametersHolder): FileCache {
        val cacheDir: File = a_2.b(scope).applicationContext.cacheDir
        return FileCache(cacheDir)
    }
}
