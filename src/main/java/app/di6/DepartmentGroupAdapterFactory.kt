/*
 * Returns a new JSON adapter for the department group API model, built from the given Moshi on
 * every call.
 */
package app.di6

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.news.feed.impl.data.source.impl.model.ApiDepartmentGroupJsonAdapter

object DepartmentGroupAdapterFactory : Function1<Moshi, ApiDepartmentGroupJsonAdapter> {
    override fun invoke(moshi: Moshi): ApiDepartmentGroupJsonAdapter {
        return ApiDepartmentGroupJsonAdapter(moshi)
    }
}
