package ui.visibility

import json.JsonName

enum class VisibilityState {
    @JsonName(name = "initial")
    Initial,

    @JsonName(name = "inview")
    InView,

    Unknown
}
