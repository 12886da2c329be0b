/*
 * Returns a new JSON adapter for the text link list model, built from the given Moshi on each
 * call.
 */
package app.di6

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.news.feed.data.model.ApiTextLinkListJsonAdapter

object TextLinkListAdapterFactory : Function1<Moshi, ApiTextLinkListJsonAdapter> {
    override fun invoke(moshi: Moshi): ApiTextLinkListJsonAdapter {
        return ApiTextLinkListJsonAdapter(moshi)
    }
}
