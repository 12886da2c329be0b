/*
 * Lists the four outcomes a token check can report, including Ok.
 */
package app.model

enum class TokenState {
    InvalidToken, LoginError, ExpiredToken, Ok
}
