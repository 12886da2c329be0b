package app.source

import content.pages.DepartmentPage
import state.DataState

interface ArticleSource {

    fun load(articleId: String) : DataState<DepartmentPage>
}
