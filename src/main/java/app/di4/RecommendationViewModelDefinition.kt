/*
 * Koin definition for ImageGalleryViewModel. It combines an ImageGallery passed with the request
 * and one dependency resolved from the scope.
 */
package app.di4

import app.article.ImageGallery
import gallery.ui.ImageGalleryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RecommendationViewModelDefinition : Function2<Scope, ParametersHolder, ImageGalleryViewModel> {
    override fun invoke(
        viewModel: Scope,
        viewModelChildrenScope: ParametersHolder
    ): ImageGalleryViewModel {
        // The gallery must be the first request parameter supplied when asking for this view
        // model.
        val (galleryData: ImageGallery) = viewModelChildrenScope
        return ImageGalleryViewModel(
            galleryData,
            viewModel.get()
        )
    }
}
