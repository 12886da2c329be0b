/*
 * Wraps a type string that resolves to a ContentFallback content.
 */
package fallback

import app.model.Content
import app.model.ContentFallback

data class ApiContentFallback(val type: String) : FallbackProvider {

    override fun resolve(): Content = ContentFallback(type)

}
