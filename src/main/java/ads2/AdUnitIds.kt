package ads2

/**
 * Either id may be null; adUnitId is null whenever android is.
 */
data class AdUnitIds(val android: String?, val ios: String?) {
  /** This platform's ad unit. */
  val adUnitId: String? get() = android
}
