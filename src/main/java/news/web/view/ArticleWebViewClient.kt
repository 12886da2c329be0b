/*
 * Intercepts link loads in an article WebView and reports error state to WebViewModel. Both
 * shouldOverrideUrlLoading overloads store the URL in lastUrl and send it through handleUri.
 * handleUri tries deep links first, then same-host links, then opens non-https links as an
 * activity. onReceivedHttpError stores an ErrorModel and the failing Uri when the error hits the
 * model's url or lastUrl. onPageFinished clears both once a different page finishes.
 */
package news.web.view

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.VisibleForTesting
import app.model.ErrorModel
import targets.NavigateToActivityTarget

@VisibleForTesting
class ArticleWebViewClient(
    private val viewModel: WebViewModel,
    private val baseUrl: String?
) : WebViewClient() {

    /**
     * Last URL passed to either override; onReceivedHttpError compares against it, so an error on
     * a followed link counts, not only one on the starting url.
     */
    private var lastUrl = ""

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        lastUrl = request.url.toString()
        // When handleUri returns false, the base WebViewClient makes the decision.
        return handleUri(request.url) || super.shouldOverrideUrlLoading(view, request)
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        lastUrl = url
        return handleUri(Uri.parse(url)) || super.shouldOverrideUrlLoading(view, url)
    }

    private fun handleUri(uri: Uri): Boolean {
        // A resolved deep link is navigated to and counts as handled. Otherwise the ?: branch
        // compares hosts with baseUrl, and a null or empty baseUrl never matches.
        val navigated = viewModel.navigationModule.resolveDeepLink(uri)?.let {
            viewModel.navigationModule.navigate(it)
            true
        } ?: if (baseUrl?.isNotEmpty() == true && Uri.parse(baseUrl).host == uri.host) {
            // Links on the base host are handed over to the view model
            viewModel.mutableUrlRequests.tryEmit(uri.toString())
            true
        } else {
            false
        }
        return when {
            navigated -> true
            // Unhandled links with any scheme other than https, including http, go to an activity
            // target, and navigate's result decides the override. https links on other hosts
            // return false and load in the WebView.
            uri.scheme != "https" -> viewModel.navigationModule.navigate(
                NavigateToActivityTarget(uri.toString(), null, null, false, true)
            )
            else -> false
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        // Any finished page other than the stored failing one clears the error. For example, after
        // an error on the initial url, loading another page resets currentUrl to null.
        if (viewModel.initialUri?.toString() != url) {
            viewModel.initialUri = null
            viewModel.currentUrl.value = null
        }
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        super.onReceivedHttpError(view, request, errorResponse)

        // HTTP errors on other resources such as images are ignored; only the model's url or
        // lastUrl sets the error state.
        if (request != null && (request.url.toString() == viewModel.url || request.url.toString() == lastUrl)) {
            viewModel.initialUri = request.url
            viewModel.currentUrl.value = ErrorModel()
        }
    }
}
