/*
 * Session source property with exactly two singleton values, "push" and "organic".
 */
package app.analytics

sealed class SessionSource(val source: String) : Property<String>(PropertyName.SessionSource) {
    object PushSource : SessionSource("push")
    object OrganicSource : SessionSource("organic")
}
