package news.network

import java.util.concurrent.ConcurrentHashMap
import q8.c0_2
import vn.f0_2

class RetrofitFactory(
    val defaultUrl: String,
    val moshi: c0_2,
    val okHttpFactory: OkHttpClientFactory
) {

    val cache = ConcurrentHashMap<String, f0_2>()
}
