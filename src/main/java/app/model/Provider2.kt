/*
 * Exposes a SavedArticleInfo value under the name config.
 */
package app.model

interface Provider2 {
  val config: SavedArticleInfo
}
