/*
 * Cache directives that print their raw header value; DEFAULT is simply null.
 */
package app.http

enum class CacheControl(private val value: String) {
    NO_CACHE("no-cache");

    override fun toString(): String {
        return value
    }

    companion object {
        val DEFAULT: Nothing? = null
    }
}
