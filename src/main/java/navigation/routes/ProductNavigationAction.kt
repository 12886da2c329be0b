/*
 * Opens the purchase destination for a product, passing its productId. It also passes optional
 * tracking bundles taken from the target's contentAction.
 */
package navigation.routes

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import bundles.toBundle
import app.main.ToPurchaseDirections
import targets.ProductTarget

class ProductNavigationAction(
    private val navController: NavController,
    private val target: ProductTarget,
) : () -> Unit {
    override fun invoke() {
        val productId = target.productId
        val contentAction = target.contentAction

        // If contentAction is null, extraParams is null. Otherwise the bundle always holds all
        // three keys, each mapped to its converted bundle, or to null when that part is absent.
        val extraParams =
            contentAction?.run {
                // These locals shadow the contentAction properties of the same name inside run.
                val firebase = firebase?.toBundle()
                val ivw = ivw?.toBundle()
                val elronex = elronex?.toBundle()

                bundleOf(
                    "firebase" to firebase,
                    "ivw" to ivw,
                    "elronex" to elronex,
                )
            }

        val directions = ToPurchaseDirections(productId, extraParams)

        navController.navigate(directions)
    }
}
