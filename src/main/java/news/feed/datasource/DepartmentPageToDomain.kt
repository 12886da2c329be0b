/*
 * Maps an ApiDepartmentPage to a DepartmentPage through resolve, for use as mapper.
 */
package news.feed.datasource

import de.fenvatec.oneapp.news.feed.impl.data.source.impl.model.ApiDepartmentPage
import content.pages.DepartmentPage

internal object DepartmentPageToDomain : (ApiDepartmentPage) -> DepartmentPage by {
    it.resolve()
}
