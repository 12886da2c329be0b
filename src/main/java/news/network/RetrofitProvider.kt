package news.network

import app.http.Loader
import java.util.Objects
import vn.f0_2

class RetrofitProvider(private val factory: RetrofitFactory) : Loader {

    override fun load(url: String?): f0_2 {
        val baseUrl = url ?: factory.defaultUrl

        return factory.cache.getOrPut(baseUrl) {
            val url = url ?: factory.defaultUrl
            val okHttpClient = factory.okHttpFactory.client
            val moshi = factory.moshi
            if (moshi == null) {
                throw NullPointerException("moshi == null")
            }
            val moshiConverter = wn.a_2(moshi)

            val safeUrl = if (url.endsWith("/")) url else "$url/"

            val builder = f0_2.b_2()
            builder.a(safeUrl)
            Objects.requireNonNull(okHttpClient, "client == null")
            builder.b = okHttpClient
            builder.d.add(moshiConverter)
            builder.b()
        }
    }

    data class Config(
        val apiVersion: String = "v1",
        val tenantKey: String = "stz"
    )
}
