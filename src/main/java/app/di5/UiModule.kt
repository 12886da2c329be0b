package app.di5

import android.content.Context
import android.text.method.MovementMethod
import android.util.AttributeSet
import android.view.View
import activity.ActivityProvider
import app.inflater.ActivityInflater
import app.navigation.NavigationViewModel
import app.ui.ViewEventViewModel
import app.ui.extensions.TimestampFormatter
import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.core.shared.ui.dialog.WaitingDialog
import de.fenvatec.oneapp.core.shared.ui.view.EmptyStateView
import de.fenvatec.oneapp.core.shared.ui.view.ErrorView
import de.fenvatec.oneapp.core.shared.ui.view.OneButtonView
import de.fenvatec.oneapp.core.shared.ui.view.OneSwipeRefreshLayout
import de.fenvatec.oneapp.core.shared.ui.view.OneTextView
import fallback.ValueLookup
import news.model.SizeListener
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ui.dialog.ComposeAlertDialogFragment
import ui.dialog.ComposeDialogFragment
import widget.CustomImageView
import widget.TitleSpanFactory

// Views are registered under their class name so they can be created during layout inflation.
val uiModule = module {
    factory { ActivityInflater(activity = get()) }
    factory<View>(named(OneTextView::class.java.name)) { (context: Context, attrs: AttributeSet) ->
        OneTextView(context, attrs)
    }
    factory<View>(named(OneButtonView::class.java.name)) { (context: Context, attrs: AttributeSet) ->
        OneButtonView(context, attrs)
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
    factory<View>(named(CustomImageView::class.java.name), definition = AttributeViewFactory)
    factory<TitleSpanFactory>(definition = ContextObjectFactory)
    factory<MovementMethod>(definition = ViewModelFactory)
    single { ActivityProvider(get()) }
    factory { ValueLookup(get()) }
    single { Moshi.Builder().build() }
    single { SizeListener(get()) }
    single { TimestampFormatter(get<Context>()) }

    factory { ComposeDialogFragment() }
    factory { WaitingDialog() }
    factory { ComposeAlertDialogFragment() }

    factory { NavigationViewModel(get()) }
    factory { ViewEventViewModel(get()) }
}
