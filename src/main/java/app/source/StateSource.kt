package app.source

import feed.FeedData
import state.DataState

interface StateSource {
    operator fun invoke(): DataState<FeedData>
}
