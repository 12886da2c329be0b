package app.source

import kotlinx.coroutines.flow.g_2

interface FavoritesSource {
    operator fun invoke() : g_2<Set<String>>
}
