/*
 * Declares a component that exposes optional Settings2 storage and an init step.
 */
package bridge


interface Configurator {

    val storage: Settings2?
    fun init()
}
