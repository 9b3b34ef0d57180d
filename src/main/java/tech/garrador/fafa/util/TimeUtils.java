/*
 * Provides a weekday-name lookup for a date string in a caller-supplied pattern, and holds two
 * per-thread date formatters so SimpleDateFormat, which keeps mutable parse state, is not shared
 * between threads.
 */
package tech.garrador.fafa.util;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Description: 时间日期格式化类
 */

public class TimeUtils {
    /**
     * initialValue runs once per thread on its first get, giving each thread its own formatter for
     * full timestamps.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormater = new ThreadLocal<SimpleDateFormat>() {
        @SuppressLint("SimpleDateFormat")
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }

    };
    @SuppressLint("SimpleDateFormat")
    private static final ThreadLocal<SimpleDateFormat> dateFormater2 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };


    /**
     * 分析日期对应的是星期几
     *
     * @param sdate
     * @param format
     * @return
     */
    public static String getWeekNumber(String sdate, String format) {
        String week = "星期日";
        Calendar c = new GregorianCalendar();
        DateFormat df = new SimpleDateFormat(format);
        try {
            // Any parse failure, including a pattern that does not match the input, returns an
            // empty string.
            c.setTime(df.parse(sdate));
        } catch (Exception e) {
            return "";
        }
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so n is 0 to 6; Sunday gives 0,
        // matches no case, and keeps the default "星期日".
        int n = c.get(GregorianCalendar.DAY_OF_WEEK) - 1;
        switch (n) {
            case 1:
                week = "星期一";
                break;
            case 2:
                week = "星期二";
                break;
            case 3:
                week = "星期三";
                break;
            case 4:
                week = "星期四";
                break;
            case 5:
                week = "星期五";
                break;
            case 6:
                week = "星期六";
                break;
        }
        return week;
    }
}
