/*
 * Formats times for display with SimpleDateFormat in the device's default time zone. getChatTime
 * parses a "yyyy-MM-dd HH:mm:ss" string and picks a shorter form the closer the time is to now.
 * The other methods format a Date or an epoch-millisecond value with a fixed pattern. Each call
 * creates its own formatter, so no formatter is shared between calls.
 */
package net.nordazo.agriculture.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    static String[] dayNames = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static String getChatTime(String endTime) {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // Starts as now, so a string that fails to parse is shown as the current time in HH:mm
        // form.
        long time = new Date().getTime();

        try {
            Date date = format.parse(endTime);
            time = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar todayCalendar = Calendar.getInstance();
        Calendar otherCalendar = Calendar.getInstance();
        otherCalendar.setTimeInMillis(time);

        String yearTimeFormat = "yyyy-MM-dd HH:mm";
        String monthDayTimeFormat = "MM-dd HH:mm";

        // Years differ: yyyy-MM-dd HH:mm. Same year, different month: MM-dd HH:mm. Same month: the
        // day difference picks the form.
        boolean sameYear = todayCalendar.get(Calendar.YEAR) == otherCalendar.get(Calendar.YEAR);
        if (sameYear) {
            int todayMonth = todayCalendar.get(Calendar.MONTH);
            int otherMonth = otherCalendar.get(Calendar.MONTH);
            if (todayMonth == otherMonth) {
                //表示是同一个月
                int dayDiff = todayCalendar.get(Calendar.DAY_OF_MONTH) - otherCalendar.get(Calendar.DAY_OF_MONTH);

                // For example, with today 03-15, 03-15 09:05 gives "09:05" and 03-14 09:05 gives
                // "昨天 09:05". A later day in the month gives a negative difference and falls to
                // MM-dd HH:mm. On 04-01, the time 03-31 23:00 is in another month, so it shows
                // "03-31 23:00" rather than yesterday.
                switch (dayDiff) {
                    case 0:
                        //表示是同一天
                        return getHourAndMin(time);
                    case 1:
                        //表示是昨天
                        return "昨天 " + getHourAndMin(time);
                    default:
                        //表示同一个月的其它时间
                        return getTime(time, monthDayTimeFormat);
                }
            } else {
                //表示不是同一个月的其它时间
                return getTime(time, monthDayTimeFormat);
            }
        } else {
            //表示不是同一年
            return getYearTime(time, yearTimeFormat);
        }
    }

    public static String getHourAndMin(long time) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(new Date(time)); //time为long类型的
    }

    public static String getTime(long time, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(new Date(time)); //time为long类型的
    }

    public static String getYearTime(long time, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(new Date(time)); //time为long类型的
    }

    public static String getMinuteFromDate(Date date) {
        // Pattern with Chinese year, month and day markers, down to minutes.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        return simpleDateFormat.format(date);
    }

    public static String getSecondsFromDate(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(date);
    }

    public static String getDayFromDate(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }

    public static String getYearFromDate(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
        return simpleDateFormat.format(date);
    }

    public static String getNewsDate(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
        return simpleDateFormat.format(new Date(time)); //time为long类型的
    }

}
