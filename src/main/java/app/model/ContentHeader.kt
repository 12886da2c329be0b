/*
 * Content item that carries only a title string.
 */
package app.model

data class ContentHeader(val title: String): Content
