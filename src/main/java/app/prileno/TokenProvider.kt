package app.prileno

import kotlinx.coroutines.flow.g_2

interface TokenProvider {
    val token: g_2<String?>
}
