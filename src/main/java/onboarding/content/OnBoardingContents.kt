/*
 * Models each kind of onboarding page as a variant of one sealed interface, so the page kinds form
 * a closed set that the compiler checks in a when.
 */
package onboarding.content

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** The images and texts of the onboarding's pages, as the flavor's image factory gives them. */
sealed interface OnBoardingContents {

    /**
     * Each field holds an Android resource id, annotated so that lint checks it is a drawable or a
     * string.
     */
    data class OnBoardingContent(@DrawableRes val imageRes: Int, @StringRes val textRes: Int) : OnBoardingContents

    data class PushImage(
        @DrawableRes val imageRes: Int,
        @StringRes val textRes: Int,
        @DrawableRes val title: Int,
        @StringRes val activatedText: Int,
    ) : OnBoardingContents

    data class LoginImage(@DrawableRes val image: Int) : OnBoardingContents

    /**
     * secondNameRes is the only optional resource here; it may be null.
     */
    data class WelcomeImage(
        @DrawableRes val headerImageRes: Int,
        @StringRes val titleRes: Int,
        @StringRes val nameRes: Int,
        @StringRes val secondNameRes: Int?,
        @DrawableRes val logoRes: Int,
    ) : OnBoardingContents
}
