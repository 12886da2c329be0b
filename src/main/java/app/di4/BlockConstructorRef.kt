/*
 * Wraps the given string in a new ApiAssetFallback, as a one-argument function object.
 */
package app.di4

import fallback.ApiAssetFallback

object BlockConstructorRef : Function1<String, ApiAssetFallback> {
    override fun invoke(p1: String): ApiAssetFallback {
        return ApiAssetFallback(p1)
    }
}
