package app.session

import kotlinx.coroutines.flow.b1_2
import news.teaser.model.Teaser

interface ItemStore {

    fun streamAll(forceUpdate: Boolean): b1_2<ItemStoreEntry>
    fun streamByIds(key: String, forceUpdate: Boolean, fallbackIds: PIntegerIDList) : b1_2<PListing<Teaser>>
    fun streamByList(forceUpdate: Boolean) : b1_2<PListing<Teaser>>

    fun streamCount(keys: List<String>, forceUpdate: Boolean): b1_2<Int>
    fun fetchItem(key: String, forceUpdate: Boolean): b1_2<ItemStoreEntry>
    fun fetchByName(area: String, forceUpdate: Boolean): b1_2<ItemStoreEntry>
}
