package fallback

import app.model.Content

sealed interface FallbackProvider {
    fun resolve(): Content
}
