package ads2

data class AdUnitIds(val android: String?, val ios: String?)
