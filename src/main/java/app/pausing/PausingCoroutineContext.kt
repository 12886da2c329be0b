/*
 * Builds a single-element coroutine context that lazily creates one PauseStateElement and answers
 * only the Pausable key.
 */
package app.pausing

import kotlin.coroutines.CoroutineContext

internal class PausingCoroutineContext : CoroutineContext {
    /**
     * lazy uses synchronized creation by default, so concurrent first lookups share one element.
     */
    private val lazyElement = lazy {
        PauseStateElement()
    }

    /**
     * Folding always creates the element, so combining this context with another forces it into
     * existence.
     */
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R) = operation(initial, lazyElement.value)

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        return if (key == Pausable) {
            lazyElement.value as E?
        } else {
            null
        }
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        // For the Pausable key, the element's own minusKey yields an empty context; any other key
        // leaves this context unchanged.
        return get(key)?.minusKey(key) ?: this
    }

    override fun toString() = "PausingCoroutineContext"
}
