/*
 * Supplies feed data for a feed id, wrapped in a MappedStateHolder.
 */
package app.source

import app.model.MappedStateHolder as CategoryStateMap
import news.feed.model.FeedData

interface CategoryLookup {

    fun getPersonalizedFeed(feedId: String) : CategoryStateMap<FeedData>
}
