package databinding

import android.view.View
import androidx.viewbinding.ViewBinding

/** View binding of `news_consent_guard.xml`: `ConsentGuardLayout` binds the root only and looks up no view in it. */
class NewsConsentGuardBinding private constructor(
    private val rootView: View,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): NewsConsentGuardBinding = NewsConsentGuardBinding(rootView)
    }
}
