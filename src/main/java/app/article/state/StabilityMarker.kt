/*
 * A sealed hierarchy whose only subtype is the singleton StableEmptyState.
 */
package app.article.state

sealed class StabilityMarker {
    object StableEmptyState : StabilityMarker()
}
