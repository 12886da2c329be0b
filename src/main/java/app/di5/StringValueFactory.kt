/*
 * Maps a string to an ApiContentFallback whose type is that string.
 */
package app.di5

import fallback.ApiContentFallback

internal object StringValueFactory : (String) -> ApiContentFallback {
    override fun invoke(entry: String): ApiContentFallback = ApiContentFallback(type = entry)
}
