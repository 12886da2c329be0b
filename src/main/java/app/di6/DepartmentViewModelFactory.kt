/*
 * Builds a PushPageViewModel from ten dependencies resolved from the Koin scope, including
 * PushNotifications, which no other view model factory here requests; ConfigSource is its content
 * source and the injection parameters are unused.
 */
package app.di6

import app.article.state.PushPageViewModel
import app.auth.LoginController
import app.consent2.ConsentManager
import app.notifications.PushNotifications
import app.source.ConfigSource
import app.source.FavoritesSource
import app.source.RefreshSource
import app.web.WebViewPool
import tracking.TrackingModule
import news.repository.ArticleRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import navigation.NavigationModule

object DepartmentViewModelFactory : Function2<Scope, ParametersHolder, PushPageViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): PushPageViewModel {
        val configSrc      = scope.get<ConfigSource>()
        val favoritesSrc   = scope.get<FavoritesSource>()
        val refreshSrc     = scope.get<RefreshSource>()
        val consentMgr     = scope.get<ConsentManager>()
        val articleRepo    = scope.get<ArticleRepository>()
        val loginCtrl      = scope.get<LoginController>()
        val trackingMod    = scope.get<TrackingModule>()
        val navigationMod  = scope.get<NavigationModule>()
        val webViewPool    = scope.get<WebViewPool>()
        val pushNotif      = scope.get<PushNotifications>()
        // Arguments are matched by position, with ConfigSource first and PushNotifications last;
        // any binding missing from the scope makes its get call above throw before this
        // constructor runs.
        return PushPageViewModel(
            configSrc, favoritesSrc, refreshSrc, consentMgr,
            articleRepo, loginCtrl, trackingMod, navigationMod, webViewPool, pushNotif
        )
    }
}
