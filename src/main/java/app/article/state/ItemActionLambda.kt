/*
 * Binds an embed to its handler as a no-argument callback.
 */
package app.article.state

import app.consent.Embed

class ItemActionLambda(private val item: Embed, private val onAction: (Embed) -> Unit) : () -> Unit {
    override fun invoke() = onAction(item)
}
