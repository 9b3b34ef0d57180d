/*
 * Turns "yyyy-MM-dd HH:mm:ss" style timestamp strings into short Chinese display labels, or
 * measures the gap between two such strings. Each public method parses with its own
 * SimpleDateFormat, compares the parsed time against the current clock, the start of today or the
 * start of this year, and picks a label by branch. Parse failures are printed and either end in an
 * empty result or leave the parsed date null. The two private helpers only convert milliseconds
 * for format.
 */
package tech.garrador.fafa.util;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Description:时间相关的格式化工具
 */

public class TimeFormart {

    /**
     * 时间格式化
     *
     * @param timeDateStr
     * @return
     */
    public static String format(String timeDateStr) {
        // The date part before the first space is split on "-" into year, month and day text,
        // which is later reused verbatim, so leading zeros stay as typed.
        String[] timeDateArray = timeDateStr.split(" ");
        String timeStr = timeDateArray[0];
        String[] timeArray = timeStr.split("-");
        // 年/月/日/
        Log.i("tag", timeArray[0] + "," + timeArray[1] + "," + timeArray[2]);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = new Date();
        //年月日 今天凌晨时间
        SimpleDateFormat todaydf = new SimpleDateFormat("yyyy-MM-dd");
        Date todayDate = null;
        try {
            // Formatting now as "yyyy-MM-dd" and parsing it back drops the clock part, giving
            // midnight at the start of today in the default time zone.
            todayDate = todaydf.parse(todaydf.format(now));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Date paramDate = null;
        try {
            paramDate = sdf.parse(timeDateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Positive when the parsed time is in the past; the branches below assume that.
        long datedff = (new Date()).getTime() - paramDate.getTime();//毫秒

        //如果年数超过100年
        if (((new Date()).getYear() - paramDate.getYear()) > 100) {
            return "";
        }
        // Minutes are zero-padded to two digits, while hours in the labels below are not, so 9:07
        // shows as "9:07".
        String minutes = "";
        if (paramDate.getMinutes() < 10) {
            minutes = "0" + paramDate.getMinutes();
        } else {
            minutes = String.valueOf(paramDate.getMinutes());
        }
        // Under one minute, whole seconds are shown, and a value that truncates to 0 is shown as
        // 1, so 400 ms gives "1秒前".
        if ((datedff) < (60 * 1000)) { //时间差小于1分钟
            long diff = toSeconds(datedff);
            return (diff > 0 ? diff : 1) + "秒前";
        } else if (60 * 1000 < (datedff) && (datedff) <= 60 * 60 * 1000) {// 1分钟<时间差<=1小时
            long diff = toMinutes(datedff);
            return (diff > 0 ? diff : 1) + "分钟前";
        } else if ((60 * 60 * 1000) < datedff && datedff <= (24 * 60 * 60 * 1000) && paramDate.after(todayDate)) {// 1小时<时间差<=一天 && 晚于今天凌晨
            return "今天" + paramDate.getHours() + ":" + minutes;
        } else if ((new Date()).getYear() == paramDate.getYear() && (24 * 60 * 60 * 1000) < datedff && datedff < (24 * 60 * 60 * 1000L * 360)) {// 今年 && 一天<时间差<360天
            return timeArray[1] + "." + timeArray[2] + " " + paramDate.getHours() + ":" + minutes;
        } else {
            // All remaining cases show only the original date text, such as year-month-day.
            return timeArray[0] + "-" + timeArray[1] + "-" + timeArray[2];
        }
    }

    /**
     * 时间格式化：今年之前显示年月日时分秒，今年显示月日时分秒
     *
     * @param time
     * @return
     */

    public static String formatTimeStyleThree(String time) {
        String settime = "";
        // The parser needs seconds, so an input without them throws, is caught below, and the
        // result stays empty.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (time != null) {
            try {
                Date date = formatter.parse(time);
                Date nowDate = new Date();
                SimpleDateFormat timeformat = new SimpleDateFormat("yyyy");
                // Round-tripping through "yyyy" yields midnight on the first day of the current
                // year, the cutoff between the two output patterns.
                Date nowyearDate = timeformat.parse(timeformat.format(nowDate));//今年开始时间
                if (date != null) {
                    //判断是不是跟现在年份比较是不是同年
                    if (date.before(nowyearDate)) {
                        settime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
                    } else {//今年
                        settime = new SimpleDateFormat("MM-dd HH:mm:ss").format(date);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return settime;
    }

    /**
     * 时间格式化：今年之前显示年月日时分，1小时内显示分钟前，今天显示"今天"加时分，其他显示月日时分
     *
     * @param time
     * @return
     */

    public static String formatTimeStyleTwo(String time) {

        String settime = "";
        // parse(String) reads from the start of the text, so inputs that also carry seconds are
        // accepted and the seconds are ignored.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        if (time != null) {
            try {
                Date date = formatter.parse(time);
                Date nowDate = new Date();
                SimpleDateFormat timeformat = new SimpleDateFormat("yyyy");
                SimpleDateFormat todaydf = new SimpleDateFormat("yyyy-MM-dd");
                Date nowyearDate = timeformat.parse(timeformat.format(nowDate));//今年开始时间
                // Midnight today, used below to tell today's times from yesterday's ones less than
                // a day old.
                Date todayDate = todaydf.parse(todaydf.format(nowDate));//今天凌晨时间
                if (date != null) {
                    long datedff = nowDate.getTime() - date.getTime();//毫秒
                    //判断是不是跟现在年份比较是不是同年
                    if (date.before(nowyearDate)) {
                        settime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
                    } else {
                        if (datedff < 60 * 60 * 1000) {// 1小时内显示分钟，第一分钟显示1分钟前
                            // The division is on longs, so it already truncates to whole minutes:
                            // 59 s gives 0, shown as "1分钟前", and 150 s gives 2.
                            int minute = (int) Math.ceil(datedff / (60 * 1000));
                            settime = minute != 0 ? minute + "分钟前" : "1分钟前";
                        } else {//今年且超过1小时
                            // Past one hour, the label is "今天" plus zero-padded HH:mm only when
                            // under 24 hours and after midnight; otherwise month-day and time.
                            if (datedff < 86400000 && date.after(todayDate)) {
                                settime = "今天" + new SimpleDateFormat("HH:mm").format(date);
                            } else {
                                settime = new SimpleDateFormat("MM-dd HH:mm").format(date);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return settime;
    }

    /**
     * 时间格式化（yyyy/MM/dd HH:mm）：今年之前显示年月日时分，1小时内显示分钟前，今天显示"今天"加时分，其他显示月日时分
     *
     * @param time
     * @return
     */
    public static String formatTimeStyleHome(String time) {
        String settime = "";
        // Same rules as formatTimeStyleTwo, but both input and pre-this-year output use slashes,
        // while the this-year fallback still uses dashes.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        if (time != null) {
            try {
                Date date = formatter.parse(time);
                Date nowDate = new Date();
                SimpleDateFormat timeformat = new SimpleDateFormat("yyyy");
                SimpleDateFormat todaydf = new SimpleDateFormat("yyyy-MM-dd");
                Date nowyearDate = timeformat.parse(timeformat.format(nowDate));//今年开始时间
                Date todayDate = todaydf.parse(todaydf.format(nowDate));//今天凌晨时间
                if (date != null) {
                    long datedff = nowDate.getTime() - date.getTime();//毫秒
                    //判断是不是跟现在年份比较是不是同年
                    if (date.before(nowyearDate)) {
                        settime = new SimpleDateFormat("yyyy/MM/dd HH:mm").format(date);
                    } else {
                        if (datedff < 60 * 60 * 1000) {// 1小时内显示分钟，第一分钟显示1分钟前
                            int minute = (int) Math.ceil(datedff / (60 * 1000));
                            settime = minute != 0 ? minute + "分钟前" : "1分钟前";
                        } else {//今年且超过1小时
                            if (datedff < 86400000 && date.after(todayDate)) {
                                settime = "今天" + new SimpleDateFormat("HH:mm").format(date);
                            } else {
                                settime = new SimpleDateFormat("MM-dd HH:mm").format(date);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return settime;
    }

    /**
     * 时间格式化：今年之前显示年月日时分，今天显示"今天"加时分，其他显示月日时分
     *
     * @param time
     * @return
     */
    public static String formatTimeStyleFour(String time) {
        String settime = "";
        // Like formatTimeStyleTwo without the minutes-ago branch, so a time five minutes ago shows
        // as "今天" plus its time.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        if (time != null) {
            try {
                Date date = formatter.parse(time);
                Date nowDate = new Date();
                SimpleDateFormat timeformat = new SimpleDateFormat("yyyy");
                SimpleDateFormat todaydf = new SimpleDateFormat("yyyy-MM-dd");
                Date nowyearDate = timeformat.parse(timeformat.format(nowDate));//今年开始时间
                Date todayDate = todaydf.parse(todaydf.format(nowDate));//今天凌晨时间
                if (date != null) {
                    long datedff = nowDate.getTime() - date.getTime();//毫秒

                    if (date.before(nowyearDate)) {
                        settime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
                    } else {
                        if (datedff < 86400000 && date.after(todayDate)) {
                            settime = "今天" + new SimpleDateFormat("HH:mm").format(date);
                        } else {
                            settime = new SimpleDateFormat("MM-dd HH:mm").format(date);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return settime;
    }


    /**
     * 获取时间差(天/小时/分钟)
     * startTime 起始时间 e.g.2015-05-08 14:00:00
     * endTime   结束时间 e.g.2015-06-09 15:00:00
     */
    public static String getTimeInterval(String startTime, String endTime) {
        String timeInterval = "";
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date startDate = null;
        Date endDate = null;

        try {
            startDate = formatter.parse(startTime);
            endDate = formatter.parse(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 天数、小时数、分钟数、秒数
        long day = 0, hour = 0, minute = 0, second = 0;

        // 毫秒ms
        long diff = startDate.getTime() - endDate.getTime();

        // Each unit removes the larger units already counted: for 1 day 2 h 30 min, day is 1, hour
        // 26−24 = 2 and minute 1590−1440−120 = 30.
        day = diff / (24 * 60 * 60 * 1000);
        hour = (diff / (60 * 60 * 1000) - day * 24);
        minute = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
        second = (diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60);


        // Only the largest unit is reported: under a day gives hours, or minutes below one hour,
        // with anything below a minute shown as "1分钟"; a negative diff makes every unit 0 or less
        // and also yields "1分钟".
        if (diff < 24 * 60 * 60 * 1000) {
            if (hour < 1) {
                if (minute < 1) {
                    timeInterval = 1 + "分钟";
                } else {
                    timeInterval = Math.round(minute) + "分钟";
                }
            } else {
                timeInterval = hour + "小时";
            }
        } else {
            timeInterval = day + "天";
        }

        return timeInterval;
    }

    /**
     * Truncating division, so 1999 ms gives 1.
     */
    private static long toSeconds(long date) {
        return date / 1000L;
    }

    private static long toMinutes(long date) {
        return toSeconds(date) / 60L;
    }
}
