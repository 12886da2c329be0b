package pricing

/** How a subscription's introductory phase is paid, as the offer page gets it. */
enum class PaymentMode { FreeTrial, PayAsYouGo, PayUpFront }
