/*
 * Closed set of onboarding page kinds that allows exhaustive when checks; push, login and welcome
 * pages carry only their image, while the generic image page also carries integer title and
 * description.
 */
package onboarding

import onboarding.content.OnBoardingContents.LoginImage
import onboarding.content.OnBoardingContents.OnBoardingContent
import onboarding.content.OnBoardingContents.PushImage
import onboarding.content.OnBoardingContents.WelcomeImage

sealed interface OnBoardingItem {

    data class PushOnBoardingItem(val pushImageRes: PushImage) : OnBoardingItem

    data class LoginOnBoardingItem(val image: LoginImage) : OnBoardingItem

    data class ImageOnBoardingItem(val image: OnBoardingContent, val title: Int, val desc: Int) :
        OnBoardingItem

    data class WelcomeOnBoardingItem(val image: WelcomeImage) : OnBoardingItem
}
