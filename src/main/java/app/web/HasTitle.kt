/*
 * Exposes an observable, possibly null title through a StateFlow.
 */
package app.web

import kotlinx.coroutines.flow.StateFlow

interface HasTitle {
    val title: StateFlow<CharSequence?>
}
