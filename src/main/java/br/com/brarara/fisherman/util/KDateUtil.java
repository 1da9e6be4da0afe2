/*
 * Computes future epoch-millisecond timestamps by adding an amount to the current time in a chosen
 * Calendar field, and formats numbers with a DecimalFormat pattern.
 */
package br.com.brarara.fisherman.util;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Locale;

public class KDateUtil {
    Calendar calendar =
            Calendar.getInstance(Locale.GERMAN);

    /**
     * The value is formatted as a number, not a date, so the pattern must be a number pattern:
     * "00" with 5 gives "05".
     */
    public static String customFormat(String pattern, long milliseconds) {
        DecimalFormat dateFormat = new DecimalFormat(pattern);
        return dateFormat.format(milliseconds);
    }

    private static long addTime(int field, int amount) {
        Calendar cal = Calendar.getInstance(Locale.GERMAN);
        cal.add(field, amount);
        return cal.getTimeInMillis();
    }

    public static long futureTimeInMillisecond(int amount) {
        return addTime(Calendar.MILLISECOND, amount);
    }

    public static long futureTimeInSeconds(int amount) {
        return addTime(Calendar.SECOND, amount);
    }

    public static long futureTimeInMinute(int amount) {
        return addTime(Calendar.MINUTE, amount);
    }
    public static long futureTimeInHour(int amount) {
        return addTime(Calendar.HOUR, amount);
    }
}
