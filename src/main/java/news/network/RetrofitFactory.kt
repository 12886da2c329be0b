/*
 * Holds the default base URL, Moshi, the client factory and a thread-safe URL-to-Retrofit cache
 * that RetrofitProvider fills.
 */
package news.network

import java.util.concurrent.ConcurrentHashMap
import com.squareup.moshi.Moshi
import retrofit2.Retrofit

class RetrofitFactory(
    val defaultUrl: String,
    val moshi: Moshi,
    val okHttpFactory: OkHttpClientFactory
) {

    val cache = ConcurrentHashMap<String, Retrofit>()
}
