package usecase

import repository.OfferRepository

/** Buying a subscription: [repository] starts the store's purchase flow. */
class BuyProductUseCase(val repository: OfferRepository)
