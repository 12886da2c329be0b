/*
 * Holds every argument of one ArticleDetailLayout call so the call can be replayed later as a
 * (Composer, Int) -> Unit. Each field keeps the value given to the constructor. invoke passes
 * these values back in the same order, together with the composer it receives. The three change
 * masks travel with the arguments, and only the first is altered on replay.
 */
package app.rating.ui

import android.view.View
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelStoreOwner
import app.analytics.AnalyticsEvent
import app.analytics.Screen
import app.auth.LoginController
import app.model.ErrorModel
import app.model.Reference
import app.model.TextInline
import app.web.WebViewPool
import articledetail.ArticleItem

// Recomposes ArticleDetailLayout with the captured arguments when its restart scope is invalidated.
public class RatingScreenLambda(
    private val title: String,
    private val items: List<ArticleItem>,
    private val viewState: Screen,
    private val isVisible: Boolean,
    private val trackingInfo: ErrorModel,
    private val themeSettings: LoginController.LoginCallbacks,
    private val pool: WebViewPool,
    private val retry: Function0<Unit>,
    private val openReference: Function1<Reference, Unit>,
    private val dismiss: Function0<Unit>,
    private val close: Function0<Unit>,
    private val textSettings: String,
    private val onTextInlineClicked: Function1<TextInline, Unit>,
    private val onSectionTeaserClicked: Function1<ArticleItem.SectionItem.SectionTeaser, Unit>,
    private val onSubmitFeedback: Function2<String, String, Unit>,
    private val onInitScreen: Function1<ViewModelStoreOwner, Unit>,
    private val onResumeScreen: Function0<Unit>,
    private val isItemsEnabled: Function0<Boolean>,
    private val onTrackEvent: Function1<AnalyticsEvent, Unit>,
    private val onLongClick: Function1<AnalyticsEvent, Unit>,
    private val onShareClicked: Function1<AnalyticsEvent, Unit>,
    private val createTaboolaView: Function1<ArticleItem.Taboola2, View>,
    private val modifier: Modifier,
    private val changed: Int,
    private val changed1: Int,
    private val changed2: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Each invocation renders the same captured arguments into whichever composer is passed in.
     */
    public override operator fun invoke(composer: Composer, force: Int) {
        // The or sets only the lowest bit of the first mask and keeps its other bits: a captured 6
        // becomes 7, and 7 stays 7. changed1 and changed2 pass through unchanged.
        ArticleDetailLayout(
            title,
            items,
            viewState,
            isVisible,
            trackingInfo,
            themeSettings,
            pool,
            retry,
            openReference,
            dismiss,
            close,
            textSettings,
            onTextInlineClicked,
            onSectionTeaserClicked,
            onSubmitFeedback,
            onInitScreen,
            onResumeScreen,
            isItemsEnabled,
            onTrackEvent,
            onLongClick,
            onShareClicked,
            createTaboolaView,
            modifier,
            composer,
            changed or 0x1,
            changed1,
            changed2,
        )
    }
}
