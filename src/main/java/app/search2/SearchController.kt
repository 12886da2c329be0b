/*
 * Lets callers show or hide search and observe its visibility as a Flow.
 */
package app.search2

import kotlinx.coroutines.flow.Flow

interface SearchController {

    fun show()
    fun hide()

    fun observeVisible(): Flow<Boolean>
}
