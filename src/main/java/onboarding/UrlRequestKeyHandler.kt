/*
 * Listener that, for the URL request key, launches redirect handling of the bundled URL in the
 * view model's scope.
 */
package onboarding

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class UrlRequestKeyHandler(private val viewModel: OnBoardingFragmentImpl) :
    Function2<@ParameterName(name = "requestKey") String, Bundle, Unit> {
    override fun invoke(key: String, bundle: Bundle) {
        // Other keys are ignored.
        if (key == "urlRequestKey") {
            val url = bundle.getString("urlRequestKey")
            // A missing URL launches nothing.
            url?.let {
                val onBoardingViewModel = viewModel.viewModel
                onBoardingViewModel.viewModelScope.launch {
                    HandleRedirectUrlCoroutine(onBoardingViewModel, it)()
                }
            }
        }
    }
}
