/*
 * Invokable source that yields the homepage wrapped in a StateSource.
 */
package app.source

import content.pages.Homepage
import app.model.StateSource as DataState

interface ConfigSource {
    operator fun invoke(): DataState<Homepage>
}
