package articledetail

import targets.ArticleTarget as NavigateToUrl

/**
 * Takes the article id between the last two dots after "inhalt" in the url and,
 * once the content has loaded, opens that article. Returns false when it was handled.
 */
class ShareLinkHandler(
    private val viewModel: ArticleDetailViewModel
) : (String?, Boolean) -> Boolean {
    override fun invoke(
        currentUrl: String?,
        contentLoaded: Boolean
    ): Boolean {
        // For ".../inhalt/foo.123.html" this yields "123": text between the last two dots after
        // "inhalt".
        val redirectUrl = if (currentUrl != null && currentUrl.contains("inhalt")) {
            val substring = currentUrl.substringAfter("inhalt")
            val indexOfFirstAd = substring.lastIndexOf('.')
            if (indexOfFirstAd != -1) {
                val indexOfSecondAd = substring.lastIndexOf('.', indexOfFirstAd - 1)
                // With fewer than two dots after "inhalt" there is no id and the url is left
                // alone.
                if (indexOfSecondAd != -1) {
                    substring.substring(
                        indexOfSecondAd + 1,
                        indexOfFirstAd
                    )
                } else null
            } else null
        } else null
        if (
            redirectUrl != null && contentLoaded
        ) {
            viewModel.navigationModule.navigate(NavigateToUrl(redirectUrl))
            // False means handled; true lets the caller continue with the url.
            return false
        }
        return true
    }
}
