/*
 * Builds one OkHttpClient with builder defaults when the factory is constructed and shares it
 * through client.
 */
package news.network

import okhttp3.Cache
import okhttp3.OkHttpClient

class OkHttpClientFactory(
    cache: Cache,
) {

    val client: OkHttpClient = OkHttpClient.Builder().build()
}
