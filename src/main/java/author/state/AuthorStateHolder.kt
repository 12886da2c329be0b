/*
 * Keeps the AuthorNetworkComponent passed at construction in a private field.
 */
package author.state

import network.AuthorNetworkComponent

class AuthorStateHolder(
    private val repository: AuthorNetworkComponent
){
}
