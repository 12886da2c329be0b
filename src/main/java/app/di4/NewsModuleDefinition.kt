/*
 * Registers the article feature in a given Koin module: four singletons, one factory, two view
 * models and one fragment. Each registration is backed by a definition object in this package. The
 * registered type, not the concrete class, is what consumers must ask for.
 */
package app.di4

import app.data.DataSource
import app.flow.GetArticleUseCase
import app.stream.ItemStream
import articledetail.ArticleDetailViewModel
import de.fenvatec.oneapp.news.article.ui.ArticleDetailFragment
import gallery.ui.ImageGalleryViewModel
import app.review.ReviewProvider as LocalNewsRepository
import navigation.IntentFactory
import org.koin.androidx.fragment.dsl.fragment
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object NewsModuleDefinition : Function1<Module, Unit> {
    override fun invoke(
        module: Module
    ) {
        // A single is created once per Koin container and then shared. These four instances
        // therefore live as long as the container, while the remaining registrations produce fresh
        // instances.
        module.single<LocalNewsRepository>(definition = TaboolaDefinition)
        module.single<DataSource>(definition = LocalNewsDefinition)
        module.single<ItemStream>(definition = NewsRepositoryDefinition)
        module.single<IntentFactory>(definition = ContextDefinition)
        // Registered as a factory, so each request gets a new GetArticleUseCase. For example,
        // every ArticleDetailViewModel built by ArticleViewModelDefinition gets its own instance.
        module.factory<GetArticleUseCase>(definition = FactoryDefinition)
        module.viewModel<ArticleDetailViewModel>(definition = ArticleViewModelDefinition)
        module.viewModel<ImageGalleryViewModel>(definition = RecommendationViewModelDefinition)
        module.fragment<ArticleDetailFragment>(definition = ArticleFragmentDefinition)
    }
}
