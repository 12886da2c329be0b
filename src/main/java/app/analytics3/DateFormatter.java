/*
 * Formats a Date for log text in the device's default time zone with a day.month.year
 * time-and-offset pattern, returning an empty string for null or when formatting fails.
 */
package app.analytics3;

import android.os.Build;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class DateFormatter {
    /**
     * This instance is shared; format2 resets its time zone to the current default on every call.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss Z", Locale.US);

    public static String format2(Date date) {
        String retval;

        if (date == null) {
            retval = "";
        } else {
            try {
                TimeZone tz = TimeZone.getDefault();
                DATE_FORMAT.setTimeZone(tz);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // From API 26, java.time is used instead. The millisecond time is cut to whole
                    // seconds, which the pattern cannot show anyway, and the zone comes from the
                    // default TimeZone's ID.
                    retval = DateTimeFormatter
                            .ofPattern("dd.MM.yyyy HH:mm:ss Z")
                            .format(ZonedDateTime.ofInstant(Instant.ofEpochSecond(TimeUnit.MILLISECONDS.toSeconds(date.getTime())),
                                    ZoneId.of(tz.getID())));
                } else {
                    retval = DATE_FORMAT.format(date);
                }
            } catch (AssertionError e) {
                InfoLog.logInfo("AssertionError occurred while parsing Date to String");

                retval = "";
            } catch (Exception e) {
                InfoLog.logInfo("Exception occurred while parsing Date to String");

                retval = "";
            }
        }

        return retval;
    }
}
