/*
 * Declares a single provide function that returns a Scope.
 */
package provider

import scope.Scope

interface ValueHolder {
  fun provide(): Scope
}
