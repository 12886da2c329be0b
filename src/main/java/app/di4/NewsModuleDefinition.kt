package app.di4

import app.data.DataSource
import app.flow.GetArticleUseCase
import app.stream.ItemStream
import articledetail.ArticleDetailViewModel
import de.fenvatec.oneapp.news.article.ui.ArticleDetailFragment
// Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": import gallery.ui.ImageGalleryViewModel
import app.review.ReviewProvider as LocalNewsRepository
import navigation.IntentFactory
import org.koin.androidx.fragment.dsl.fragment
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object NewsModuleDefinition : Function1<Module, Unit> {
    override fun invoke(
        module: Module
    ) {
        module.single<LocalNewsRepository>(definition = TaboolaDefinition)
        module.single<DataSource>(definition = LocalNewsDefinition)
        module.single<ItemStream>(definition = NewsRepositoryDefinition)
        // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": module.single<IntentFactory>(definition = ContextDefinition) (bound by KoinSetup until sharing comes in)
        module.factory<GetArticleUseCase>(definition = FactoryDefinition)
        module.viewModel<ArticleDetailViewModel>(definition = ArticleViewModelDefinition)
        // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": module.viewModel<ImageGalleryViewModel>(definition = RecommendationViewModelDefinition)
        module.fragment<ArticleDetailFragment>(definition = ArticleFragmentDefinition)
    }
}
