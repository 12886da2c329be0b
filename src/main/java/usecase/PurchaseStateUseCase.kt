package usecase

import repository.OfferRepository

/** How the latest purchase goes, as [repository] tells it. */
class PurchaseStateUseCase(val repository: OfferRepository)
