/*
 * Exposes the token as a Flow of strings for consumers to collect.
 */
package app.prileno

import kotlinx.coroutines.flow.Flow

interface TokenProvider {
    val token: Flow<String>
}
