/*
 * Declares an object with no members, so Constants refers only to the singleton instance itself.
 */
package misc

object Constants {

}
