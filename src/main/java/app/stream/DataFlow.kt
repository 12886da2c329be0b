package app.stream

import app.model.Content
import app.model.OneInclusiveState
import kotlinx.coroutines.flow.Flow

/** The state of content loaded for an article, e.g. its recommendations. */
typealias DataFlow = Flow<OneInclusiveState<Content?>>
