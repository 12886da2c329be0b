/*
 * Declares a single-method contract for loading a value of any type.
 */
package app.search.source

interface Loader {

    fun load(): Any
}
