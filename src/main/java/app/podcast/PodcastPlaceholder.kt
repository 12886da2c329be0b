/*
 * A Content item that carries only a podcast URL.
 */
package app.podcast

import app.model.Content

data class PodcastPlaceholder(
    val url: String
): Content
