/*
 * Moshi reads and writes Initial and InView as initial and inview.
 */
package ui.visibility

import com.squareup.moshi.Json as JsonName

enum class VisibilityState {
    @JsonName(name = "initial")
    Initial,

    @JsonName(name = "inview")
    InView,

    Unknown
}
