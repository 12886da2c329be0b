/*
 * Supplies Retrofit instances per base URL for the Loader interface and caches them in the
 * RetrofitFactory map, so each URL is built once. A null URL falls back to the factory default.
 * Each built instance shares the factory's single OkHttpClient and uses a Moshi converter.
 */
package news.network

import app.http.Loader
import java.util.Objects
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class RetrofitProvider(private val factory: RetrofitFactory) : Loader {

    override fun load(url: String?): Retrofit {
        val baseUrl = url ?: factory.defaultUrl

        // Kotlin's getOrPut on a ConcurrentMap may run this block in two threads at once, but only
        // the first stored value is returned. Keys are the raw URL, so a URL with and without a
        // trailing slash get separate cached instances.
        return factory.cache.getOrPut(baseUrl) {
            val url = url ?: factory.defaultUrl
            val okHttpClient = factory.okHttpFactory.client
            val moshi = factory.moshi
            if (moshi == null) {
                throw NullPointerException("moshi == null")
            }
            val moshiConverter = MoshiConverterFactory.create(moshi)

            // Retrofit requires a base URL ending in a slash, so a path ending in v1 becomes v1/.
            val safeUrl = if (url.endsWith("/")) url else "$url/"

            val builder = Retrofit.Builder()
            builder.baseUrl(safeUrl)
            Objects.requireNonNull(okHttpClient, "client == null")
            builder.client(okHttpClient)
            builder.addConverterFactory(moshiConverter)
            builder.build()
        }
    }

    /**
     * Config() gives apiVersion v1 and tenantKey stz through the default values.
     */
    data class Config(
        val apiVersion: String = "v1",
        val tenantKey: String = "stz"
    )
}
