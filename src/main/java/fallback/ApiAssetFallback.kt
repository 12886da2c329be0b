/*
 * Wraps an asset type string that resolves to an AssetFallback content.
 */
package fallback

import app.model.AssetFallback
import app.model.Content

data class ApiAssetFallback(val type: String) : Fallback {

    override fun resolve(): Content = AssetFallback(type)

}
