/*
 * Static helpers that turn a coin count and millisecond durations into display strings by
 * splitting the values with TimeUnit and formatting them with String.format.
 */
package br.com.brarara.fisherman.util;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class StringFormatUtils {

    public static String formatCoins(long coins) {
        // German grouping uses dots, so 1234567 becomes 1.234.567.
        return String.format(Locale.GERMAN, "%,d", coins);
    }

    /**
     * Shows seconds within the current minute plus hundredths: 65432 ms gives 65 - 60 = 5 seconds
     * and 432 / 10 = 43, so 05.43; whole minutes are dropped.
     */
    public static String formatSeconds(long millis) {
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis));
        int shortSeconds = (int) (millis - TimeUnit.SECONDS.toMillis(TimeUnit.MILLISECONDS.toSeconds(millis))) / 10;
        return String.format(Locale.US, "%02d.%02d", seconds, shortSeconds);
    }

    /**
     * Hours, minutes within the hour and seconds within the minute: 3725000 ms gives 01:02:05;
     * hours do not wrap at 24.
     */
    public static String formatMinutes(long millis) {
        return String.format(Locale.getDefault(), "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(millis),
                TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
    }

    /**
     * Produces the same output as formatMinutes.
     */
    public static String formatHours(long millis) {
        //hours format
        return String.format(Locale.getDefault(), "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(millis),
                TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
    }
}
