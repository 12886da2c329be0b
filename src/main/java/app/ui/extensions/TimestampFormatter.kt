/*
 * Formats a past epoch-millisecond timestamp as a label through string resources. It shows minutes
 * ago for up to 30 minutes and the clock time within a day. For anything older it shows a date.
 */
package app.ui.extensions

import android.content.Context
import app.consent.TORR.StZ.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class TimestampFormatter(private val context: Context) {
    fun formatTimestamp(timestamp: Long): String {
        // A timestamp in the future gives a negative delta, which falls into the minutes branch.
        val delta = Date().time - timestamp
        // Truncates toward zero: for example, 90 seconds gives 1 and 31 min 59 s gives 31.
        val min = TimeUnit.MILLISECONDS.toMinutes(delta)
        return when {
            min <= 30 -> context.getString(R.string.teaser_newsticker_timestamp_before_minutes, min.toString())
            // 1440 minutes make 24 hours, so this range covers the rest of one day.
            min in 31..1439 -> {
                // Uses the default locale and the device's time zone.
                val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
                val cal = Calendar.getInstance().also { it.timeInMillis = timestamp }
                context.getString(R.string.teaser_newsticker_timestamp_hour_and_min, sdf.format(cal.time))
            }
            min >= 1440 -> {
                val sdf = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
                val cal = Calendar.getInstance().also { it.timeInMillis = timestamp }
                context.getString(R.string.teaser_newsticker_timestamp_datum, sdf.format(cal.time))
            }
            else -> ""
        }
    }
}
