package targets

/**
 * A web page. Trusted pages ([isTrusted]) open in the app's web view, the others outside the app;
 * [enableWebViewNavigation] lets the user follow links inside the web view.
 */
data class NavigateToActivityTarget(
    val url: String,
    val title: String?,
    val redirectUrl: String?,
    val isTrusted: Boolean,
    val enableWebViewNavigation: Boolean,
) : IntentTarget
