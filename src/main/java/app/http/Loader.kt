/*
 * Contract for getting a Retrofit instance for a possibly null URL.
 */
package app.http

import retrofit2.Retrofit

interface Loader {
    fun load(url: String?): Retrofit
}
