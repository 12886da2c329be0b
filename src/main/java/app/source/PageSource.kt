package app.source

import content.pages.TopicPage
import state.DataState

interface PageSource {

    fun load(pageId: String) : DataState<TopicPage>

}
