/*
 * Describes one ad as Content: its unit ids, sizes, preload mode, targeting and content URLs.
 */
package ads2

import app.model.Content

data class Ad(
  val id: String,
  val adUnitIds: AdUnitIds,
  val sizes: List<AdSize>,
  val preload: AdPreload,
  val targeting: Map<String, Any>,
  val contentUrl: String?,
  val neighboringContentUrls: List<String>
) : Content
