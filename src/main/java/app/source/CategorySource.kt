/*
 * Invokable source that yields feed data wrapped in a StateSource, taking no arguments.
 */
package app.source

import news.feed.model.FeedData
import app.model.StateSource as DataState

interface CategorySource {

    operator fun invoke() : DataState<FeedData>

}
