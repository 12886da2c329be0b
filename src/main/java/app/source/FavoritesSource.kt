/*
 * Invokable source that returns a Flow emitting sets of strings.
 */
package app.source

import kotlinx.coroutines.flow.Flow as g_2

interface FavoritesSource {
    operator fun invoke() : g_2<Set<String>>
}
