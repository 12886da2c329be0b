package app.source

import feed.FeedData
import state.DataState

interface CategorySource {

    operator fun invoke() : DataState<FeedData>

}
