/*
 * Declares no members. Its empty companion object is a receiver for companion extension functions.
 */
package app.di2

interface Scopes {
    companion object
}
