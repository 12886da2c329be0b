/*
 * Builds the Moshi JSON adapter for banner images from a given Moshi instance, as a reusable
 * function object.
 */
package news.di.module

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.oneapp.bannerimage.data.model.ApiBannerImageJsonAdapter

object BannerImageAdapterFactory : Function1<Moshi, ApiBannerImageJsonAdapter> {
    override fun invoke(moshi: Moshi): ApiBannerImageJsonAdapter {
        return ApiBannerImageJsonAdapter(moshi)
    }

}
