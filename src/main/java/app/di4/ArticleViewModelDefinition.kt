/*
 * Koin definition for ArticleDetailViewModel. It reads the article id from the request parameters,
 * resolves fourteen dependencies from the scope, and passes all fifteen values to the constructor
 * by position. Every dependency is resolved by type except RemoteConfigClient, which is resolved
 * under a named qualifier. ReviewProvider is imported under the alias LocalNewsRepository, and
 * Koin's named function under the alias hs0d.
 */
package app.di4

import app.auth.LoginController
import app.consent2.ConsentManager
import app.consent3.Environment
import app.flow.GetArticleUseCase
import app.settings.prefs.PreferenceSource
import app.settings.prefs.SettingsStore
import app.web.WebViewPool
import articledetail.ArticleDetailViewModel
import author.repository.AuthorRepository
import org.koin.core.qualifier.named as hs0d
import app.review.ReviewProvider as LocalNewsRepository
import login.subscription.AuthSession
import news.repository.ArticleRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import navigation.NavigationModule
import tracking.RemoteConfigClient
import tracking.TrackingModule

object ArticleViewModelDefinition : Function2<Scope, ParametersHolder, ArticleDetailViewModel> {
    override fun invoke(
        viewModel: Scope,
        viewModelChildrenScope: ParametersHolder
    ): ArticleDetailViewModel {
        // Takes the first request parameter as the article id, so whoever asks Koin for this view
        // model must pass the id as its first parameter.
        val (articleId: String) = viewModelChildrenScope
        // Dependencies are resolved in this order before the constructor call
        val getArticleUseCase: GetArticleUseCase = viewModel.get()
        val navigationModule: NavigationModule = viewModel.get()
        val trackingModule: TrackingModule = viewModel.get()
        val authorRepo: AuthorRepository = viewModel.get()
        val authSession: AuthSession = viewModel.get()
        val consentManager: ConsentManager = viewModel.get()
        val articleRepo: ArticleRepository = viewModel.get()
        val loginController: LoginController = viewModel.get()
        val webViewPool: WebViewPool = viewModel.get()
        val settingsStore: SettingsStore = viewModel.get()
        // This is the only qualified lookup. A RemoteConfigClient must be registered under the
        // name "firebase", or this resolution fails even if an unnamed RemoteConfigClient exists.
        val remoteConfigClient: RemoteConfigClient = viewModel.get(hs0d("firebase"))
        val environment: Environment = viewModel.get()
        val localNewsRepository: LocalNewsRepository = viewModel.get()
        val preferenceSource: PreferenceSource = viewModel.get()
        // Arguments are positional and do not follow the resolution order. For example,
        // getArticleUseCase is resolved first but passed twelfth, and authSession is resolved
        // fifth but passed seventh. Any change to the constructor's parameter order must be
        // mirrored here.
        return ArticleDetailViewModel(
            articleId,
            navigationModule,
            trackingModule,
            authorRepo,
            consentManager,
            articleRepo,
            authSession,
            webViewPool,
            settingsStore,
            preferenceSource,
            loginController,
            getArticleUseCase,
            remoteConfigClient,
            environment,
            localNewsRepository
        )
    }
}
