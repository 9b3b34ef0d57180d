package tech.garrador.fafa.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date helpers: re-writing times between patterns, comparing with now, and shifting dates.
 * A pattern that ends in a quoted 'Z' writes UTC times (the servers' form); every other pattern is
 * local time.
 */
public class DateTimeUtils {

    private static final String UTC_PATTERN = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    private static final String DOT_DATE = "yyyy.MM.dd";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /** Patterns tried, in order, for times whose pattern the caller does not give. */
    private static final String[] KNOWN_PATTERNS = {
            UTC_PATTERN, "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss",
            "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", DOT_DATE};

    private static SimpleDateFormat formatter(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        if (pattern.endsWith("'Z'")) {
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        return format;
    }

    private static Date parse(String time, String pattern) {
        if (time == null || time.length() == 0 || pattern == null) {
            return null;
        }
        try {
            return formatter(pattern).parse(time.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /** Parses a time in any of the app's known patterns; null when none fits. */
    private static Date parseAny(String time) {
        for (String pattern : KNOWN_PATTERNS) {
            Date date = parse(time, pattern);
            if (date != null) {
                return date;
            }
        }
        return null;
    }

    private static String format(Date date, String pattern) {
        return formatter(pattern).format(date);
    }

    /**
     * The time, given in fromPattern, written in toPattern; the input unchanged when it does not
     * parse, "" for none.
     */
    public static String DateFormat(String time, String fromPattern, String toPattern) {
        if (time == null || time.length() == 0) {
            return "";
        }
        Date date = parse(time, fromPattern);
        return date == null ? time : format(date, toPattern);
    }

    /** The same as DateFormat, for the callers that spell it this way. */
    public static String dateFormat(String time, String fromPattern, String toPattern) {
        return DateFormat(time, fromPattern, toPattern);
    }

    /** Now, in the pattern. */
    public static String currrentDateFormat(String pattern) {
        return format(new Date(), pattern);
    }

    /** Now plus the given days, in the pattern. */
    public static String addDateNum(String pattern, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format(calendar.getTime(), pattern);
    }

    /** Whether the time (in a known pattern) has passed; false when it does not parse. */
    public static boolean IsBeforeNowDate(String time) {
        Date date = parseAny(time);
        return date != null && date.before(new Date());
    }

    public static boolean IsBeforeNowDate(String time, String pattern) {
        Date date = parse(time, pattern);
        return date != null && date.before(new Date());
    }

    /**
     * Whole days from startTime to endTime (both yyyy-MM-dd HH:mm:ss, or another known pattern);
     * negative when the end is earlier, 0 when either does not parse.
     */
    public static int compareDate(String endTime, String startTime) {
        Date end = parseAny(endTime);
        Date start = parseAny(startTime);
        if (end == null || start == null) {
            return 0;
        }
        return (int) ((end.getTime() - start.getTime()) / DAY_MILLIS);
    }

    /** Whole days from startTime to endTime, both read in the pattern. */
    public static int compareDate(String endTime, String startTime, String pattern) {
        Date end = parse(endTime, pattern);
        Date start = parse(startTime, pattern);
        if (end == null || start == null) {
            return 0;
        }
        return (int) ((end.getTime() - start.getTime()) / DAY_MILLIS);
    }

    /** Whether both dates fall in the same Monday-to-Sunday week. */
    public static boolean isSameWeekDates(Date date1, Date date2) {
        Calendar c1 = Calendar.getInstance();
        c1.setFirstDayOfWeek(Calendar.MONDAY);
        c1.setMinimalDaysInFirstWeek(1);
        c1.setTime(date1);
        Calendar c2 = (Calendar) c1.clone();
        c2.setTime(date2);
        return c1.getWeekYear() == c2.getWeekYear() && c1.get(Calendar.WEEK_OF_YEAR) == c2.get(Calendar.WEEK_OF_YEAR);
    }

    /** Whether the time lies within ten minutes of now, before or after. */
    public static boolean isInTenMinute(String time, String pattern) {
        Date date = parse(time, pattern);
        return date != null && Math.abs(date.getTime() - System.currentTimeMillis()) <= 10 * 60 * 1000L;
    }

    /** 上午 before noon, 下午 after. */
    public static String amOrPm() {
        return Calendar.getInstance().get(Calendar.AM_PM) == Calendar.AM ? "上午" : "下午";
    }

    /** Today's 00:00:00 local time, written as the servers take it (UTC, ...'T'...'Z'). */
    public static String getDayBegin() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return format(calendar.getTime(), UTC_PATTERN);
    }

    /** Today's 23:59:59 local time, written as the servers take it. */
    public static String getDayEnd() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 0);
        return format(calendar.getTime(), UTC_PATTERN);
    }

    /** Seconds as mm:ss, or h:mm:ss from an hour on. */
    public static String formatSec(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    /**
     * A comment's time, short: HH:mm today, MM-dd this year, yyyy-MM-dd before; the input unchanged
     * when it does not parse.
     */
    public static String formatCurrentTime(String time) {
        Date date = parseAny(time);
        if (date == null) {
            return time;
        }
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar now = Calendar.getInstance();
        if (then.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            return format(date, "yyyy-MM-dd");
        }
        if (then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
            return format(date, "HH:mm");
        }
        return format(date, "MM-dd");
    }

    /**
     * 0 when the time is today, 1 within the six days before, 2 earlier; -1 when it does not parse
     * or lies after today.
     */
    public static int checkDateIsTodayOrEarly(String time, String pattern) {
        Date date = parse(time, pattern);
        if (date == null) {
            return -1;
        }
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long begin = today.getTimeInMillis();
        long t = date.getTime();
        if (t >= begin + DAY_MILLIS) {
            return -1;
        }
        if (t >= begin) {
            return 0;
        }
        if (t >= begin - 6 * DAY_MILLIS) {
            return 1;
        }
        return 2;
    }

    /**
     * A service end (any known pattern) shifted by the given days, as yyyy.MM.dd;
     * "" when it does not parse.
     */
    public static String GetTargetDateTrue(String time, int days) {
        Date date = parseAny(time);
        if (date == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format(calendar.getTime(), DOT_DATE);
    }

    /**
     * The yyyy.MM.dd date shifted by the given days, as yyyy.MM.dd; "" when it does not parse.
     */
    public static String GetTargetDate(String date, int days) {
        Date start = parse(date, DOT_DATE);
        if (start == null) {
            start = parseAny(date);
        }
        if (start == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(start);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format(calendar.getTime(), DOT_DATE);
    }

    /** The end of a membership bought today for one month, as yyyy.MM.dd. */
    public static String oneMonthAgo() {
        return shiftedToday(Calendar.MONTH, 1);
    }

    /** The end of a membership bought today for a quarter, as yyyy.MM.dd. */
    public static String oneQuarterAgo() {
        return shiftedToday(Calendar.MONTH, 3);
    }

    /** The end of a membership bought today for half a year, as yyyy.MM.dd. */
    public static String oneHalfYearAgo() {
        return shiftedToday(Calendar.MONTH, 6);
    }

    /** The end of a membership bought today for a year, as yyyy.MM.dd. */
    public static String oneYearAgo() {
        return shiftedToday(Calendar.YEAR, 1);
    }

    private static String shiftedToday(int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(field, amount);
        return format(calendar.getTime(), DOT_DATE);
    }
}
