package app.model

/**
 * キャプションと著作権表示を持つ画像メディアを表します。
 */
sealed class Media(
  open val source: ImageSource?,
  open val caption: TextContent?,
  open val copyrightNotice: String?
) :
  ContentBlock {
  /**
   * プライマリ画像（リード画像）
   */
  data class LeadImage(
    override val source: ImageSource?,
    override val caption: TextContent?,
    override val copyrightNotice: String?
  ) : Media(source, caption, copyrightNotice)

  /**
   * Any non-lead image, with the same three optional fields.
   */
  data class Image(
    override val source: ImageSource?,
    override val caption: TextContent?,
    override val copyrightNotice: String?
  ) : Media(source, caption, copyrightNotice)
}
