/*
 * Pins a constrained composable to its parent's bottom, start and end edges, leaving the top
 * unconstrained.
 */
package feed.ui

import androidx.constraintlayout.compose.ConstrainScope

internal object ParentEdgesLink : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
