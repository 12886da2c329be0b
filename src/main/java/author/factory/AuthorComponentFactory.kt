package author.factory

import entity.ImageResType
import onboarding.content.OnBoardingContents

/** The onboarding's image factory: the images and texts of each page. */
interface AuthorComponentFactory {
    /**
     * Returns the onboarding contents that match the given image resource type.
     */
    fun createComponent(type: ImageResType): OnBoardingContents
}
