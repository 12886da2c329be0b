package app.stream

import kotlinx.coroutines.flow.b1_2
import kotlinx.coroutines.flow.q_2
import news.teaser.model.Teaser

interface ItemStream {

    fun streamItems(areaKey: String, forceRefresh: Boolean) : q_2<PListing<Teaser>>
    fun streamGroupedItems(location: String, key: String, data: PListing<Teaser>): b1_2<PListing<Teaser>>
}
