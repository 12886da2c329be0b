/*
 * Declares storage that saves string key-value pairs and exposes optional settings.
 */
package bridge

import app.taboola2.ClassicUnitListener as SessionTrigger

interface Settings2 {

    val settings: SessionTrigger?
    fun save(key: String, value: String)
}
