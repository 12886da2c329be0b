package usecase

import app.model.Result
import products.ProductModel
import repository.OfferRepository

/** Restores the purchases the device owns: reads them from the store again and keeps them. */
class RestoreProductsUseCase(private val purchaseHandler: OfferRepository) {
    suspend operator fun invoke(): Result<List<ProductModel>> = purchaseHandler.restore()
}
