/*
 * Asks Koin for each shared feed view by a qualifier named after its class, passing a themed
 * context and an empty attribute set. It checks that each factory returns an instance of that
 * class. Koin is stopped after the test so the next app start can set it up again.
 */
package de.fenvatec.oneapp.feed

import android.content.Context
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.richtext.EmptyStateViewImpl
import app.richtext.ErrorViewImpl
import de.fenvatec.oneapp.core.shared.ui.view.OneButtonView
import de.fenvatec.oneapp.core.shared.ui.view.OneSwipeRefreshLayout
import de.fenvatec.oneapp.core.shared.ui.view.OneTextView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SharedViewsTest {

    @After
    fun stopApp() = stopKoin()

    @Test
    fun theFeedsSharedViewsAreMadeByTheirKoinFactories() {
        // The views are inflated in the activity's themed context (a Material theme)
        val context = android.view.ContextThemeWrapper(
            ApplicationProvider.getApplicationContext<Context>(), com.google.android.material.R.style.Theme_MaterialComponents_Light,
        )
        val koin = GlobalContext.get()
        for (type in listOf(OneTextView::class, OneButtonView::class, OneSwipeRefreshLayout::class, ErrorViewImpl::class, EmptyStateViewImpl::class)) {
            // A missing or mistyped definition throws here or fails the check below, with the type
            // name and the view in the message.
            val view = koin.get<View>(named(type.java.name)) { parametersOf(context, Robolectric.buildAttributeSet().build()) }
            assertTrue("${type.simpleName}: $view", type.isInstance(view))
        }
    }
}
