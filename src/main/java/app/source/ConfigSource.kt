package app.source

import content.pages.Homepage
import state.DataState

interface ConfigSource {
    operator fun invoke(): DataState<Homepage>
}
