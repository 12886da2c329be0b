package news.feed.datasource

import de.fenvatec.oneapp.news.feed.impl.data.source.impl.model.ApiDepartmentPage
import de.fenvatec.oneapp.news.feed.impl.domain.entity.DepartmentPage

internal object DepartmentPageToDomain : (ApiDepartmentPage) -> DepartmentPage by {
    it.toDomain()
}
