package app.analytics

sealed class ConsentStatus {
    class ConsentFlags(
        val necessary: Boolean,
        val statistics: Boolean,
        val marketing: Boolean,
        val social: Boolean,
    ) : ConsentStatus()
}
