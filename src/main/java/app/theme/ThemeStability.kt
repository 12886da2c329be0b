/*
 * Declares an empty object with no members or behavior.
 */
package app.theme

object ThemeStability
