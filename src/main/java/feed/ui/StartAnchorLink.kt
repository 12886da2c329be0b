/*
 * Links a constrained composable's start edge to one vertical anchor given at construction; its
 * other edges are left unchanged.
 */
package feed.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

internal class StartAnchorLink(
    private val anchor: ConstraintLayoutBaseScope.VerticalAnchor,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(anchor)
        }
    }
}
