/*
 * Adds the banner image feature to a Koin module by registering a view factory and an entry in the
 * JSON adapter registry.
 */
package news.di.module

import android.view.View
import de.fenvatec.oneapp.oneapp.bannerimage.data.model.ApiBannerImage
import de.fenvatec.oneapp.oneapp.bannerimage.ui.view.BannerImageView
import fallback.FallbackProvider
import kb.MoshiAdapterRegistry as JsonAdapterRepository
import org.koin.core.module.Module
import org.koin.core.qualifier.named

class BannerImageModule(private val repository: JsonAdapterRepository) :
    Function1<Module, Unit> {
    override fun invoke(par: Module) {
        // Views are registered under their class name as qualifier
        par.factory<View>(named(BannerImageView::class.java.name), ViewFactory)
        // Registers the banner image model under the key bannerImage, lists FallbackProvider with
        // it, and lets BannerImageAdapterFactory build the adapter from Moshi.
        repository.register(
            ApiBannerImage::class.java,
            listOf("bannerImage"),
            listOf(FallbackProvider::class),
            BannerImageAdapterFactory
        )
    }

}
