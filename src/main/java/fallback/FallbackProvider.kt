/*
 * Declares a single resolve method that produces a Content value.
 */
package fallback

import app.model.Content

interface FallbackProvider {
    fun resolve(): Content
}
