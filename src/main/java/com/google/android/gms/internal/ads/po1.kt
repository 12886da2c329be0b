package com.google.android.gms.internal.ads

/** The app's text helper that the shrinker moved under this package: where a part stands in a text. */
object po1 {
    /** The start and end index of [part] in [text]; an empty range at the start when [part] is not in it. */
    fun c(text: String, part: String): Pair<Int, Int> {
        val start = text.indexOf(part)
        return if (start < 0) 0 to 0 else start to start + part.length
    }
}
