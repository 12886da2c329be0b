package articledetail

import kotlinx.coroutines.flow.first
import news.repository.ArticleRepository
import org.koin.core.context.GlobalContext
import targets.BaseEvent as PrivacySettingsTarget
import targets.IntentTarget
import targets.ReferenceToNavigation

/** The pages that the article's consent guard opens, each as the target that the navigation module shows. */
sealed class ArticleDetailEvent {
    abstract suspend operator fun invoke(): IntentTarget?

    /** The privacy policy: the page that the app config's privacy reference names. */
    class ShowPrivacyPolicy : ArticleDetailEvent() {
        override suspend fun invoke(): IntentTarget? =
            ReferenceToNavigation.of(GlobalContext.get().get<ArticleRepository>().observeArticleMeta().first().privacy)
    }

    /** The privacy settings: the consent layer's privacy manager. */
    class ShowPrivacySettings : ArticleDetailEvent() {
        override suspend fun invoke(): IntentTarget? = PrivacySettingsTarget
    }
}
