/*
 * Inflates the news_consent_guard layout into this ConsentGuardView subclass when it is
 * constructed, adds it as a child view and keeps a generated binding to it.
 */
package news.consent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import databinding.NewsConsentGuardBinding
import de.fenvatec.oneapp.news.embed.ui.ConsentGuardView

class ConsentGuardLayout(context: Context, attrs: AttributeSet) :
    ConsentGuardView(context, attrs) {

    private val binding by lazy {
        // attachToRoot is false, so the inflated root is returned and then added exactly once by
        // addView below.
        LayoutInflater.from(context).inflate(
            app.consent.TORR.StZ.R.layout.news_consent_guard,
            this,
            false
        ).also {
            addView(it)
        }.let {
            NewsConsentGuardBinding.bind(it)
        }
    }

    /**
     * Reading binding forces the lazy inflation, so the child view exists as soon as the layout is
     * constructed.
     */
    init {
        binding
    }
}
