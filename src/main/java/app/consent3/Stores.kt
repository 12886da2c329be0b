/*
 * Holds the Google store reference, with a DEFAULT using a native reference.
 */
package app.consent3

import app.model.Reference

data class Stores(val google: Reference) {

    companion object {
        val DEFAULT = Stores(google = Reference.NativeReference(type = "unknown", elementId = ""))
    }

}
