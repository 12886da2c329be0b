/*
 * Content that carries only a type name as a String.
 */
package app.model

data class ContentFallback(val type: String): Content
