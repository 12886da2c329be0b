/*
 * Builds a DepartmentPageViewModel for one department: the department id comes from the caller's
 * injection parameters, and the other nine dependencies are resolved from the Koin scope.
 */
package app.di6

import app.article.state.DepartmentPageViewModel
import app.auth.LoginController
import app.consent2.ConsentManager
import app.source.ArticleSource
import app.source.FavoritesSource
import app.source.RefreshSource
import app.web.WebViewPool
import tracking.TrackingModule
import news.repository.ArticleRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import navigation.NavigationModule

object DepartmentPageViewModelFactory : Function2<Scope, ParametersHolder, DepartmentPageViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): DepartmentPageViewModel {
        // The first injection parameter; the caller must supply it as a String, otherwise this
        // lookup fails before any scope dependency is fetched.
        val departmentId  = params.component1<String>()
        val articleSrc    = scope.get<ArticleSource>()
        val favoritesSrc  = scope.get<FavoritesSource>()
        val refreshSrc    = scope.get<RefreshSource>()
        val trackingMod   = scope.get<TrackingModule>()
        val consentMgr    = scope.get<ConsentManager>()
        val articleRepo   = scope.get<ArticleRepository>()
        val loginCtrl     = scope.get<LoginController>()
        val navigationMod = scope.get<NavigationModule>()
        val webViewPool   = scope.get<WebViewPool>()
        // The id goes last here, while TopicDetailViewModelFactory puts its id before the WebView
        // pool, so match each argument list to its own constructor.
        return DepartmentPageViewModel(
            articleSrc, favoritesSrc, refreshSrc, trackingMod, consentMgr,
            articleRepo, loginCtrl, navigationMod, webViewPool, departmentId
        )
    }
}
