/*
 * Exposes a flow of content-menu states through a property named authorApi.
 */
package network

import app.menu3.ContentMenu
import app.model.OneInclusiveState
import kotlinx.coroutines.flow.Flow

interface AuthorNetworkComponent {
  val authorApi: Flow<OneInclusiveState<ContentMenu>>
}
