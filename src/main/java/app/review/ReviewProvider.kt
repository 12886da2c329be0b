package app.review

/** Asks the store for a review of the app: [requestReview] prepares it, [openReview] shows it. */
interface ReviewProvider {
    fun requestReview()
    fun openReview()
}
