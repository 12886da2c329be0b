/*
 * Turns a parsed department page into a DepartmentPage, keeping the title, converting tracking
 * when it is present and resolving content in order.
 */
package de.fenvatec.oneapp.news.feed.impl.data.source.impl.model

import com.squareup.moshi.JsonClass
import de.fenvatec.oneapp.core.shared.data.model.ApiTracking
import fallback.FallbackProvider
import content.pages.DepartmentPage
import app.mapping.toTracking

@JsonClass(generateAdapter = true)
data class ApiDepartmentPage(
    val type: String = "departmentPage",
    val title: String,
    val content: List<FallbackProvider?>,
    val tracking: ApiTracking?,
) : FallbackProvider {

    override fun resolve(): DepartmentPage = DepartmentPage(
        title = title,
        content = content.mapNotNull { it?.resolve() },
        tracking = tracking?.toTracking(),
    )
}
