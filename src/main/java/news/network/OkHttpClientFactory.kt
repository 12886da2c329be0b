package news.network

import jm.d_2
import jm.y_2

class OkHttpClientFactory(
    cache: d_2,
) {

    val client: y_2 = y_2(y_2.a_2())
}
