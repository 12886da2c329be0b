package app.config.datasource

import app.http.Loader

/**
 * Holder for network dependencies.
 */
class NetworkModuleHolder(
    val networkModule: Loader
)
