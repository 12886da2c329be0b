/*
 * Builds a TopicPageViewModel for one topic: the topic id is the first injection parameter, and
 * the other nine dependencies come from the Koin scope.
 */
package app.di6

import app.article.state.TopicPageViewModel
import app.auth.LoginController
import app.consent2.ConsentManager
import app.source.FavoritesSource
import app.source.PageSource
import app.source.RefreshSource
import app.web.WebViewPool
import tracking.TrackingModule
import news.repository.ArticleRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import navigation.NavigationModule

object TopicDetailViewModelFactory : Function2<Scope, ParametersHolder, TopicPageViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): TopicPageViewModel {
        // The caller must pass the id as a String parameter; without it this lookup fails before
        // any scope dependency is fetched.
        val topicId      = params.component1<String>()
        val pageSrc      = scope.get<PageSource>()
        val favoritesSrc = scope.get<FavoritesSource>()
        val refreshSrc   = scope.get<RefreshSource>()
        val trackingMod  = scope.get<TrackingModule>()
        val consentMgr   = scope.get<ConsentManager>()
        val articleRepo  = scope.get<ArticleRepository>()
        val loginCtrl    = scope.get<LoginController>()
        val navigationMod = scope.get<NavigationModule>()
        val webViewPool  = scope.get<WebViewPool>()
        // Arguments are positional, and topicId sits ninth, just before webViewPool, whereas
        // DepartmentPageViewModelFactory passes its id last, so don't copy argument orders between
        // these factories.
        return TopicPageViewModel(
            pageSrc, favoritesSrc, refreshSrc, trackingMod, consentMgr,
            articleRepo, loginCtrl, navigationMod, topicId, webViewPool
        )
    }
}
