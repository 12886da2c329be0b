/*
 * Carries one department section as parsed and builds a DepartmentGroup from it. The page
 * reference becomes the card, department becomes the category, and every content entry is resolved
 * in order, so the article count equals the content list size.
 */
package de.fenvatec.oneapp.news.feed.impl.data.source.impl.model

import com.squareup.moshi.JsonClass
import app.content2.ContentContainer
import de.fenvatec.oneapp.core.shared.data.model.ApiReference
import fallback.FallbackProvider
import feed.DepartmentGroup
import app.model.Content

@JsonClass(generateAdapter = true)
data class ApiDepartmentGroup(
    val type: String = "departmentGroup",
    val department: String,
    val title: String?,
    val pageReference: ApiReference,
    val content: List<FallbackProvider>,
) : ContentContainer(content) {

    override fun resolve(): Content = DepartmentGroup(
        card = pageReference.toModel(),
        category = department,
        title = title,
        articles = content.map { it.resolve() },
    )
}
