/*
 * Invokable source yielding feed data wrapped in app.model.StateSource, imported here as
 * DataState.
 */
package app.source

import news.feed.model.FeedData
import app.model.StateSource as DataState

interface StateSource {
    operator fun invoke(): DataState<FeedData>
}
