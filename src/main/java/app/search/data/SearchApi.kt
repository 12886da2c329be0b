package app.search.data

import app.http.CacheControl
import de.fenvatec.oneapp.oneapp.search.impl.data.source.model.ApiSearchResult
import vn.e0_2
import xn.f_2
import xn.i_2
import xn.t_2

internal interface SearchApi {

    @f_2("article/search")
    suspend fun search(
        @i_2("Cache-Control")
        cacheControl: CacheControl,
        @t_2("query")
        query: String,
    ): e0_2<ApiSearchResult>
}
