/*
 * Builds a PersonalizedFeedViewModel from ten scope dependencies; unlike the other view model
 * factories it adds a RemoteConfigClient and uses CategoryLookup as its content source, and it
 * ignores the injection parameters. The remote config client is looked up only under the
 * "firebase" qualifier, so an unqualified binding of that type does not satisfy it.
 */
package app.di6

import app.article.state.PersonalizedFeedViewModel
import app.auth.LoginController
import app.consent2.ConsentManager
import app.source.CategoryLookup
import app.source.FavoritesSource
import app.source.RefreshSource
import app.web.WebViewPool
import tracking.RemoteConfigClient
import tracking.TrackingModule
import org.koin.core.qualifier.named
import news.repository.ArticleRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import navigation.NavigationModule

object FirebaseViewModelFactory : Function2<Scope, ParametersHolder, PersonalizedFeedViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): PersonalizedFeedViewModel {
        val categoryLookup = scope.get<CategoryLookup>()
        val favoritesSrc   = scope.get<FavoritesSource>()
        val refreshSrc     = scope.get<RefreshSource>()
        val consentMgr     = scope.get<ConsentManager>()
        val articleRepo    = scope.get<ArticleRepository>()
        val loginCtrl      = scope.get<LoginController>()
        val trackingMod    = scope.get<TrackingModule>()
        val navigationMod  = scope.get<NavigationModule>()
        // remote config client registered under the "firebase" qualifier
        val remoteConfig   = scope.get<RemoteConfigClient>(qualifier = named("firebase"))
        val webViewPool    = scope.get<WebViewPool>()
        // remoteConfig sits ninth, just before webViewPool; the arguments are positional and must
        // keep the constructor's order.
        return PersonalizedFeedViewModel(
            categoryLookup, favoritesSrc, refreshSrc, consentMgr,
            articleRepo, loginCtrl, trackingMod, navigationMod, remoteConfig, webViewPool
        )
    }
}
