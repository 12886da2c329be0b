package app.http

import network.LoadResponse

interface Loader {
    fun load(url: String): LoadResponse
}
