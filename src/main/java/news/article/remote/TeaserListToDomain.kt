/*
 * Converts an API teaser list into the domain list by resolving each entry and dropping both null
 * entries and null resolve results.
 */
package news.article.remote

import de.fenvatec.oneapp.news.feed.data.model.ApiTeaserList
import de.fenvatec.oneapp.news.feed.domain.entity.TeaserList

internal object TeaserListToDomain : (ApiTeaserList) -> TeaserList {

    override fun invoke(list: ApiTeaserList): TeaserList {
        val teasers = list.content.mapNotNull { it?.resolve() }
        return TeaserList(teasers)
    }
}
