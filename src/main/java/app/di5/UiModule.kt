/*
 * Declares the Koin module for UI: views created by class name, text formatting and link handling
 * helpers, the Moshi instance, activity tracking, dialogs and two view models. Views, helpers,
 * dialogs and view models are factories, giving a new instance per request, while
 * ActivityProvider, Moshi, SizeListener and TimestampFormatter are singles shared for the
 * container's lifetime. Each view definition expects Context and AttributeSet as its first two
 * parameters.
 */
package app.di5

import android.content.Context
import android.text.method.MovementMethod
import android.util.AttributeSet
import android.view.View
import activity.ActivityProvider
import app.lifecycle.ActivityTracker
import app.toast.ToastPresenter
import app.ui.inflate.LayoutFactory
import app.navigation.NavigationViewModel
import app.ui.ViewEventViewModel
import app.ui.extensions.TimestampFormatter
import com.squareup.moshi.Moshi
import app.dialog.ProgressDialog as WaitingDialog
import app.richtext.EmptyStateViewImpl as EmptyStateView
import app.richtext.ErrorViewImpl as ErrorView
import de.fenvatec.oneapp.core.shared.ui.view.OneButtonView
import de.fenvatec.oneapp.core.shared.ui.view.OneSwipeRefreshLayout
import de.fenvatec.oneapp.core.shared.ui.view.OneTextView
import app.json.MoshiJsonConverter as ValueLookup
import news.model.SizeListener
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ui.dialog.ComposeAlertDialogFragment
import app.dialog.InfoDialog as ComposeDialogFragment
import widget.CustomImageView
import widget.TitleSpanFactory

// Views are registered under their class name so they can be created during layout inflation.
val uiModule = module {
    factory<LayoutFactory>(definition = ActivityInflaterModuleFactory())
    // The lambda destructures parameters by position, so a lookup under this name must pass
    // Context first and AttributeSet second.
    factory<View>(named(OneTextView::class.java.name)) { (context: Context, attrs: AttributeSet) ->
        OneTextView(context, attrs)
    }
    factory<View>(named(OneButtonView::class.java.name)) { (context: Context, attrs: AttributeSet) ->
        OneButtonView(context, attrs, 0)
    }
    factory<View>(named(ErrorView::class.java.name)) { (context: Context, attrs: AttributeSet) ->
        ErrorView(context, attrs)
    }
    factory<View>(named(EmptyStateView::class.java.name)) { (context: Context, attrs: AttributeSet) ->
        EmptyStateView(context, attrs)
    }
    factory<View>(named(OneSwipeRefreshLayout::class.java.name)) { (context: Context, attrs: AttributeSet) ->
        OneSwipeRefreshLayout(context, attrs)
    }
    // A request for CustomImageView's name gets a ScalableLabelImageView from
    // AttributeViewFactory, not a CustomImageView.
    factory<View>(named(CustomImageView::class.java.name), definition = AttributeViewFactory)
    factory<TitleSpanFactory>(definition = ContextObjectFactory)
    // Resolves to a NavigationLinkMovementMethod, whose NavigationModule comes from the same Koin
    // scope.
    factory<MovementMethod>(definition = ViewModelFactory)
    // Single, so every consumer shares one tracker; get() resolves its constructor argument from
    // this container.
    single<ActivityProvider> { ActivityTracker(get()) }
    factory { ValueLookup(get()) }
    single<Moshi>(definition = MoshiModuleFactory())
    single<SizeListener> { ToastPresenter(get()) }
    single { TimestampFormatter(get<Context>()) }

    factory { ComposeDialogFragment() }
    factory { WaitingDialog() }
    // The injection parameters are forwarded as it, and the untyped result is cast, so a different
    // runtime type fails with ClassCastException when requested.
    factory<ComposeAlertDialogFragment> { FragmentFactoryCompanion()(this, it) as ComposeAlertDialogFragment }

    // Same forwarding and cast pattern as the dialog above; each request builds a new view model.
    factory { ViewModelFactoryBinder()(this, it) as NavigationViewModel }
    factory { ViewModelFactoryProvider()(this, it) as ViewEventViewModel }
}
