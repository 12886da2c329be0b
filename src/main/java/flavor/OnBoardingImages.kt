/*
 * Maps each onboarding step kind to its drawable and string resources from this flavor's R, for
 * the shared onboarding code that asks through OnBoardingMapper.
 */
package flavor

import app.consent.TORR.StZ.R
import app.startup.OnBoardingMapper
import entity.ImageResType
import onboarding.content.OnBoardingContents

/** This flavor's onboarding images and texts. */
object OnBoardingImages : OnBoardingMapper {
    /**
     * The when has no else, so a new ImageResType constant needs its own case here before this
     * compiles.
     */
    override fun createComponent(type: ImageResType): OnBoardingContents = when (type) {
        ImageResType.WELCOME -> OnBoardingContents.WelcomeImage(
            R.drawable.shared_appbar_logo, R.string.welcome_title, R.string.welcome_name, null, R.drawable.app_logo
        )
        ImageResType.CURRENT -> OnBoardingContents.OnBoardingContent(R.drawable.ic_tab_news, R.string.current_image_text)
        // The notification drawable is passed twice, once beside each of the two texts.
        ImageResType.PUSH -> OnBoardingContents.PushImage(
            R.drawable.ic_notification, R.string.push_text, R.drawable.ic_notification, R.string.push_acvitvated_text
        )
        ImageResType.RECOMMENDATION ->
            OnBoardingContents.OnBoardingContent(R.drawable.ic_tab_my_brand, R.string.recommendation_image_text)
        ImageResType.BOOKMARK -> OnBoardingContents.OnBoardingContent(R.drawable.ic_tab_home, R.string.bookmark_image_text)
        ImageResType.Login -> OnBoardingContents.LoginImage(R.drawable.app_logo)
    }
}
