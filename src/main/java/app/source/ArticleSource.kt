/*
 * Supplies the department page for a department id, wrapped in a StateSource.
 */
package app.source

import content.pages.DepartmentPage
import app.model.StateSource as DataState

interface ArticleSource {

    fun getDepartmentFeed(departmentId: String) : DataState<DepartmentPage>
}
