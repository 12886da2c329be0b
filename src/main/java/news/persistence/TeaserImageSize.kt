/*
 * Lists teaser image sizes plus Unknown.
 */
package news.persistence

@Suppress("SpellCheckingInspection")
enum class TeaserImageSize {
    XLarge, Large, Medium, MediumCentered, Small, XSmall, Unknown;

    /**
     * The empty companion lets extensions be called on the type.
     */
    companion object
}
