/*
 * Lists the article kinds, each tagged with its API name; UNKNOWN is the only entry without an
 * ApiName tag.
 */
package news.article.type

import json.ApiName

enum class ArticleType {
    @ApiName("brandPlus")
    BRAND_PLUS,

    @ApiName("commentary")
    COMMENTARY,

    @ApiName("exclusive")
    EXCLUSIVE,

    @ApiName("live")
    LIVE,

    @ApiName("opinion")
    OPINION,

    @ApiName("magazine")
    MAGAZINE,

    @ApiName("onlineBlog")
    ONLINE_BLOG,

    @ApiName("imageGallery")
    IMAGE_GALLERY,

    @ApiName("video")
    VIDEO,

    UNKNOWN
}
