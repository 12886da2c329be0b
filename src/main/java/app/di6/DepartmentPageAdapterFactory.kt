/*
 * Returns a new JSON adapter for the department page API model, built from the given Moshi on
 * every call.
 */
package app.di6

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.news.feed.impl.data.source.impl.model.ApiDepartmentPageJsonAdapter

object DepartmentPageAdapterFactory : Function1<Moshi, ApiDepartmentPageJsonAdapter> {
    override fun invoke(moshi: Moshi): ApiDepartmentPageJsonAdapter {
        return ApiDepartmentPageJsonAdapter(moshi)
    }
}
