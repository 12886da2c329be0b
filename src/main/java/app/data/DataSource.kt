package app.data

import app.flow.ArticleIdsForPersonalizationRef
import app.model.ReplayStateHolder
import app.stream.DataFlow

interface DataSource {
    fun streamData(type: String?, id: String?, articleIds: ArticleIdsForPersonalizationRef): DataFlow

    fun loadRecord(id: String?): ReplayStateHolder
}
